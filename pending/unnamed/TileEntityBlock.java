package unnamed;

import java.util.Random;

public class TileEntityBlock extends BlockBase {
    @Override
    public boolean onBlockActivated(World world, BlockPos pos, BlockState state, EntityPlayer player, Direction side, float hitX, float hitY, float hitZ) {
        if (world.isRemote) {
            return true;
        } else {
            BlockEntityHolder blockEntity = world.getBlockEntity(pos);
            // Activation succeeds only when the block entity exists and accepts the player.
            return blockEntity instanceof MultiSlotEntity && ((MultiSlotEntity)blockEntity).activateFor(player);
        }
    }

    @Override
    public AxisAlignedBB getCollisionBox(World world, BlockPos pos) {
        // Runs the neighbour check each time the collision box is queried, then returns the usual
        // box.
        onNeighborChange((BlockReader) world, pos);
        return super.getCollisionBox(world, pos);
    }

    @Override
    public Item createNewTileEntity(BlockState state, Random random, int fortune) {
        return Items.BANNER;
    }

    @Override
    public boolean canSurviveAt(BlockReader reader, BlockPos pos) {
        return true;
    }

    @Override
    public boolean hasComparatorInputs() {
        return false;
    }

    @Override
    public boolean isSolidOpaque() {
        return true;
    }

    @Override
    public boolean isNormalCube() {
        return false;
    }

    @Override
    public boolean shouldSideBeRendered(World world, BlockPos pos) {
        return !isCovered(world, pos) && super.shouldSideBeRendered(world, pos);
    }

    @Override
    public AxisAlignedBB getSelectedBoundingBox(World world, BlockPos pos, BlockState state) {
        // Returns null, so no selection outline is drawn.
        return null;
    }

    protected TileEntityBlock() {
        super(Material.WOOD);
        float halfWidth = 0.25F;
        // A quarter-block half width gives a centred footprint half a block wide, full height.
        setBlockBounds(0.5F - halfWidth, 0.0F, 0.5F - halfWidth, 0.5F + halfWidth, 1.0F, 0.5F + halfWidth);
    }

    @Override
    public BlockEntityHolder createTileEntity(World world, int meta) {
        return new MultiSlotEntity();
    }

    @Override
    public Item getDropItem(World world, BlockPos pos) {
        return Items.BANNER;
    }
}
