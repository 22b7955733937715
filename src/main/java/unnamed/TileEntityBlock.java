/*
 * Wooden, non-solid, replaceable block with no collision box and a 0.25..0.75 footprint. It
 * creates a MultiSlotEntity and yields the SIGN item. On the server, activation asks that entity
 * to activateFor the player, and placement is refused where isConnectedHorizontally holds.
 */
package unnamed;

import java.util.Random;

public class TileEntityBlock extends BlockBase {
    @Override
    public boolean onBlockActivated(World world, GridVector pos, BlockState2 state, EntityPlayer player, Direction side, float hitX, float hitY, float hitZ) {
        if (world.isRemote) {
            return true;
        } else {
            TileEntity blockEntity = world.getTileEntity(pos);
            // Returns false when the entity is missing or of another type; otherwise it returns
            // whatever activateFor reports.
            return blockEntity instanceof MultiSlotEntity && ((MultiSlotEntity)blockEntity).activateFor(player);
        }
    }

    @Override
    public BoundingBox getSelectedBoundingBox(World world, GridVector pos) {
        // onNeighborChange runs, with the world as the reader, before the superclass computes the
        // selection box.
        onNeighborChange((IBlockAccess) world, pos);
        return super.getSelectedBoundingBox(world, pos);
    }

    @Override
    public Item createNewTileEntity(BlockState2 state, Random random, int fortune) {
        return Items.SIGN;
    }

    @Override
    public boolean isReplaceableWith(IBlockAccess reader, GridVector pos) {
        return true;
    }

    @Override
    public boolean hasTileEntity() {
        return false;
    }

    @Override
    public boolean isReplaceable() {
        return true;
    }

    @Override
    public boolean isSolidFullCube() {
        return false;
    }

    @Override
    public boolean canPlaceBlockAt(World world, GridVector pos) {
        return !isConnectedHorizontally(world, pos) && super.canPlaceBlockAt(world, pos);
    }

    @Override
    public BoundingBox getCollisionBox(World world, GridVector pos, BlockState2 state) {
        return null;
    }

    protected TileEntityBlock() {
        super(Material.WOOD);
        // The footprint spans 0.25..0.75 on x and z at full height.
        float halfWidth = 0.25F;
        setBlockBounds(0.5F - halfWidth, 0.0F, 0.5F - halfWidth, 0.5F + halfWidth, 1.0F, 0.5F + halfWidth);
    }

    @Override
    public TileEntity createContainer(World world, int meta) {
        return new MultiSlotEntity();
    }

    @Override
    public Item createTileEntity(World world, GridVector pos) {
        return Items.SIGN;
    }
}
