/*
 * Heavy-metal block with a horizontal facing and a stage from 0 to 2, stored in metadata as the
 * facing index in bits 0-1 and the stage in bits 2-3. Right-clicking on the server opens the
 * ContainerProvider screen for its position. Placement uses the placer's horizontal facing rotated
 * once and takes the stage from the item metadata shifted right by two. Its bounds are a slab
 * narrowed on one horizontal axis, and falling instances are set to hurt entities.
 */
package unnamed;

import java.util.List;

public class StagedDirectionalBlock extends TreeFellerBlock {
    public static final EnumProperty facing = EnumProperty.create(StringTable2.strings[~0x7a40 & 0x10fa], HorizontalDirections.HORIZONTAL);
    public static final IntegerProperty stage = IntegerProperty.create(StringTable4.strings[0x43bb & 0x3f5], 0, 2);

    protected StagedDirectionalBlock() {
        super(Material.METAL_HEAVY);
        setItemBlock(stateContainer.getDefaultState().withProperty(facing, Direction.NORTH).withProperty(stage, 0));
        setLightOpacity(0);
        setCreativeTab(CreativeTab.BASIC);
    }

    @Override
    protected StateDefinition createBlockState() {
        return new StateDefinition(this, facing, stage);
    }

    @Override
    public boolean isEntityBlock() {
        return false;
    }

    @Override
    public BlockState2 getStateFromMeta(int meta) {
        // For example, meta 9 gives facing index 1 and stage 2.
        return getItemBlock().withProperty(facing, Direction.byHorizontalIndex(meta & 0x3)).withProperty(stage, (meta & 0xf) >> 2);
    }

    @Override
    public boolean onBlockActivated(World world, GridVector pos, BlockState2 state, EntityPlayer player, Direction side, float clickX, float clickY, float clickZ) {
        if (!world.isRemote)
            player.openGui(new ContainerProvider(world, pos));
        return true;
    }

    @Override
    public BlockState2 onBlockPlaced(World world, GridVector pos, Direction facing, float hitX, float hitY, float hitZ, int meta, LivingEntity placer) {
        Direction direction = placer.getHorizontalFacing().rotateY();
        // The stage comes from the item metadata, so meta 8 places stage 2.
        return super.onBlockPlaced(world, pos, facing, hitX, hitY, hitZ, meta, placer).withProperty(this.facing, direction).withProperty(stage, (meta >> 2));
    }

    @Override
    public void onNeighborChange(IBlockAccess worldIn, GridVector pos) {
        // Facing along the X axis trims z to 0.125-0.875; any other facing trims x instead.
        if (worldIn.getBlockState(pos).getValue(facing).getAxis() == Axis.X)
            this.setBlockBounds(0, 0, 0.125F, 1, 1, 0.875F);
        else
            this.setBlockBounds(0.125F, 0, 0, 0.875F, 1, 1);
    }

    @Override
    public boolean isFullCube() {
        return false;
    }

    @Override
    public boolean shouldSideBeRenderedBy(IBlockAccess world, GridVector pos, Direction side) {
        return true;
    }

    @Override
    public void getDrops(Item item, CreativeTab tab, List<ItemStack> list) {
        // One stack is added for each stage, 0 to 2.
        list.add(new ItemStack(item, 1, 0));
        list.add(new ItemStack(item, 1, 1));
        list.add(new ItemStack(item, 1, 2));
    }

    @Override
    public int getLightValue(BlockState2 state) {
        // Light equals the stage, 0 to 2.
        return state.getValue(stage);
    }

    @Override
    public BlockState2 getStateFromItem(BlockState2 itemState) {
        // Every item state maps to the default state facing SOUTH.
        return getItemBlock().withProperty(facing, Direction.SOUTH);
    }

    @Override
    public void onPlaced(World world, GridVector pos) {
        world.playEvent(1022, pos, 0);
    }

    @Override
    protected void onFallingTree(EntityFallingBlock entity) {
        entity.setHurtEntities(true);
    }

    @Override
    public int getCheckedValue(BlockState2 state) {
        int meta = 0;
        // The inverse of getStateFromMeta: facing index 1 with stage 2 gives 1|8=9.
        meta |= state.getValue(facing).getHorizontalIndex() | (state.getValue(stage) << 2);
        return meta;
    }
}
