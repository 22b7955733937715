/*
 * An axis-oriented block: placement takes the axis of the clicked face, and metadata keeps the
 * axis in bits 4 (X) and 8 (Z), with 0 meaning Y.
 */
package unnamed;

public class BlockMultiPartTyped
extends PlantBlock2 {
    @Override
    protected ItemStack createStackedItem(BlockState2 state) {
        // Drops one item with damage 0, so the axis is not carried over.
        return new ItemStack(Item.fromKey(this), 1, 0);
    }

    @Override
    protected StateDefinition createBlockState() {
        return new StateDefinition(this, TYPE_PROPERTY);
    }

    @Override
    public int getCheckedValue(BlockState2 state) {
        int meta = 0;
        Axis axis = state.getValue(TYPE_PROPERTY);
        if (axis == Axis.X) {
            meta |= 4;
        } else if (axis == Axis.Z) {
            meta |= 8;
        }
        return meta;
    }

    public BlockMultiPartTyped() {
        super(Material.GRASS, MapColor.YELLOW);
        this.setItemBlock(this.stateContainer.getDefaultState().withProperty(TYPE_PROPERTY, Axis.Y));
        this.setCreativeTab(CreativeTab.NONE);
    }

    @Override
    public BlockState2 getStateFromMeta(int meta) {
        Axis axis = Axis.Y;
        // A value of 12, with both bits set, matches neither case and reads back as Y.
        int axisBits = meta & 0xC;
        if (axisBits == 4) {
            axis = Axis.X;
        } else if (axisBits == 8) {
            axis = Axis.Z;
        }
        return this.getItemBlock().withProperty(TYPE_PROPERTY, axis);
    }

    @Override
    public BlockState2 onBlockPlaced(World world, GridVector pos, Direction side, float hitX, float hitY, float hitZ, int meta, LivingEntity placer) {
        return super.onBlockPlaced(world, pos, side, hitX, hitY, hitZ, meta, placer).withProperty(TYPE_PROPERTY, side.getAxis());
    }
}
