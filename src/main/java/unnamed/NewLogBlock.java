package unnamed;

import java.util.List;

/**
 * The log block of the last two wood kinds (ACACIA and DARK_OAK), kept in bit 0 of the metadata as
 * the kind's metadata minus 4; bits 2-3 hold the shape.
 */
public class NewLogBlock extends FacingAttachedBlock {
    public static final EnumTypedProperty<WoodTypes> VARIANT = EnumTypedProperty.create(NameTable.strings[0x21f5 & ~0x3a22], WoodTypes.class, new HighValueFilter());

    public NewLogBlock() {
        this.setItemBlock(this.stateContainer.getDefaultState().withProperty(VARIANT, WoodTypes.ACACIA).withProperty(shape, FaceShape.FLOOR));
    }

    @Override
    public MapColor getPlantType(BlockState2 state) {
        return ((WoodTypes) state.getValue(VARIANT)).getMapColor();
    }

    @Override
    public void getDrops(Item item, CreativeTab tab, List<ItemStack> list) {
        list.add(new ItemStack(item, 1, WoodTypes.ACACIA.getMetadata() - 4));
        list.add(new ItemStack(item, 1, WoodTypes.DARK_OAK.getMetadata() - 4));
    }

    @Override
    public BlockState2 getStateFromMeta(int meta) {
        BlockState2 state = this.getItemBlock().withProperty(VARIANT, WoodTypes.byMetadata((meta & 3) + 4));

        switch (meta & 12) {
            case 0:
                return state.withProperty(shape, FaceShape.FLOOR);
            case 4:
                return state.withProperty(shape, FaceShape.NORTH);
            case 8:
                return state.withProperty(shape, FaceShape.SOUTH);
            default:
                return state.withProperty(shape, FaceShape.EAST);
        }
    }

    @Override
    public int getCheckedValue(BlockState2 state) {
        int meta = ((WoodTypes) state.getValue(VARIANT)).getMetadata() - 4;
        FaceShape faceShape = (FaceShape) state.getValue(shape);

        if (faceShape == FaceShape.NORTH) {
            meta |= 4;
        } else if (faceShape == FaceShape.SOUTH) {
            meta |= 8;
        } else if (faceShape == FaceShape.EAST) {
            meta |= 12;
        }

        return meta;
    }

    @Override
    protected StateDefinition createBlockState() {
        return new StateDefinition(this, VARIANT, shape);
    }

    @Override
    protected ItemStack createStackedItem(BlockState2 state) {
        return new ItemStack(Item.fromKey(this), 1, ((WoodTypes) state.getValue(VARIANT)).getMetadata() - 4);
    }

    @Override
    public int getLightValue(BlockState2 state) {
        return ((WoodTypes) state.getValue(VARIANT)).getMetadata() - 4;
    }
}
