/*
 * Defines a rock block whose TYPE holds NORMAL, ALTERNATE or one of three axis variants. Placing
 * with the Y_AXIS item meta turns the clicked face's axis into X_AXIS, Z_AXIS or Y_AXIS, and any
 * other meta gives ALTERNATE or NORMAL. The light value and the item made from the block both fold
 * X_AXIS and Z_AXIS back to Y_AXIS, so the three axis states share one item. getDrops lists that
 * item together with NORMAL and ALTERNATE.
 */
package unnamed;

import java.util.List;

public class TypedBlock extends Block {
    public static final EnumTypedProperty<BlockVariant> TYPE = EnumTypedProperty.create(StringTable2.strings[0x21F7 & 0x59D5], BlockVariant.class);

    @Override
    public int getLightValue(BlockState2 state) {
        BlockVariant enumtype = state.getValue(TYPE);
        // Z_AXIS and X_AXIS report Y_AXIS metadata, so all three axis states give the same light.
        return enumtype != BlockVariant.X_AXIS && enumtype != BlockVariant.Z_AXIS ? enumtype.getMetadata() : BlockVariant.Y_AXIS.getMetadata();
    }

    @Override
    public MapColor getPlantType(BlockState2 state) {
        return MapColor.QUARTZ;
    }

    @Override
    public BlockState2 getStateFromMeta(int meta) {
        return getItemBlock().withProperty(TYPE, BlockVariant.byMetadata(meta));
    }

    @Override
    public void getDrops(Item itemIn, CreativeTab tab, List<ItemStack> list) {
        // Only three stacks are listed; the X and Z axis variants have no stack of their own.
        list.add(new ItemStack(itemIn, 1, BlockVariant.NORMAL.getMetadata()));
        list.add(new ItemStack(itemIn, 1, BlockVariant.ALTERNATE.getMetadata()));
        list.add(new ItemStack(itemIn, 1, BlockVariant.Y_AXIS.getMetadata()));
    }

    @Override
    public BlockState2 onBlockPlaced(World worldIn, GridVector pos, Direction facing, float hitX, float hitY, float hitZ, int meta, LivingEntity placer) {
        // Only the Y_AXIS item uses the clicked face; a face on the Z axis gives Z_AXIS.
        if (meta == BlockVariant.Y_AXIS.getMetadata()) {
            switch(facing.getAxis())
            {
                case Z:
                    return getItemBlock().withProperty(TYPE, BlockVariant.Z_AXIS);
                case X:
                    return getItemBlock().withProperty(TYPE, BlockVariant.X_AXIS);
                case Y:
                default:
                    return getItemBlock().withProperty(TYPE, BlockVariant.Y_AXIS);
            }
        } else {
            // Any meta other than ALTERNATE's, unknown values included, falls back to NORMAL.
            return meta == BlockVariant.ALTERNATE.getMetadata() ? getItemBlock().withProperty(TYPE, BlockVariant.ALTERNATE) : getItemBlock().withProperty(TYPE, BlockVariant.NORMAL);
        }
    }

    public TypedBlock() {
        super(Material.ROCK);
        this.setItemBlock(stateContainer.getDefaultState().withProperty(TYPE, BlockVariant.NORMAL));
        setCreativeTab(CreativeTab.NONE);
    }

    @Override
    protected StateDefinition createBlockState() {
        return new StateDefinition(this, TYPE);
    }

    @Override
    public int getCheckedValue(BlockState2 state) {
        // Unlike the light value, the stored value keeps X_AXIS and Z_AXIS distinct, so the
        // orientation survives.
        return state.getValue(TYPE).getMetadata();
    }

    @Override
    protected ItemStack createStackedItem(BlockState2 state) {
        BlockVariant enumtype = state.getValue(TYPE);
        // Axis states drop the Y_AXIS item built from this block; the other variants use the
        // superclass stack.
        return enumtype != BlockVariant.X_AXIS && enumtype != BlockVariant.Z_AXIS ? super.createStackedItem(state) : new ItemStack(Item.fromKey(this), 1, BlockVariant.Y_AXIS.getMetadata());
    }
}
