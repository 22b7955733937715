/*
 * Block that pairs a wood type with the inherited shape property. LowVariantFilter limits the wood
 * type to metadata below 4. getStateFromMeta and getCheckedValue are inverse packings: the low two
 * bits hold the wood type, and bits 4 and 8 select the shape, with both set meaning EAST. The
 * default state is OAK on FLOOR. Item stacks made from a state, and the listed stacks, carry only
 * the wood type metadata, so the shape is not kept in item damage.
 */
package unnamed;

import java.util.List;

public class DirectionalVariantBlock extends FacingAttachedBlock {
    /**
     * The filter admits only wood types whose metadata fits the two-bit field used in the metadata
     * packing.
     */
    public static final EnumTypedProperty<WoodTypes> variantProperty = EnumTypedProperty.create(
        NameTable.strings[~0x662a & 0x7dd],
        WoodTypes.class,
        new LowVariantFilter()
    );

    public DirectionalVariantBlock() {
        setItemBlock(
            stateContainer.getDefaultState().withProperty(variantProperty, WoodTypes.OAK).withProperty(shape, FaceShape.FLOOR)
        );
    }

    @Override
    public MapColor getPlantType(BlockState2 state) {
        WoodTypes type = state.getValue(variantProperty);
        // FLOOR states use the wood type's own map color. Any other shape maps SPRUCE to dark
        // oak's color, BIRCH to QUARTZ, and JUNGLE and every remaining type to spruce's color.
        switch (state.getValue(shape)) {
            case FLOOR:
                return type.getMapColor();
            default:
                switch (type) {
                    case SPRUCE:
                        return WoodTypes.DARK_OAK.getMapColor();
                    case BIRCH:
                        return MapColor.QUARTZ;
                    case JUNGLE:
                        return WoodTypes.SPRUCE.getMapColor();
                    default:
                        return WoodTypes.SPRUCE.getMapColor();
                }
        }
    }

    @Override
    public int getLightValue(BlockState2 state) {
        return state.getValue(variantProperty).getMetadata();
    }

    @Override
    public BlockState2 getStateFromMeta(int meta) {
        // For example, meta 6 gives wood metadata 6 & 3 = 2 and shape bits 6 & 12 = 4, which is
        // NORTH.
        BlockState2 state = getItemBlock().withProperty(variantProperty, WoodTypes.byMetadata((meta & 3) % 4));
        BlockState2 shapeState;
        switch (meta & 12) {
            case 0:
                shapeState = state.withProperty(shape, FaceShape.FLOOR);
                break;
            case 4:
                shapeState = state.withProperty(shape, FaceShape.NORTH);
                break;
            case 8:
                shapeState = state.withProperty(shape, FaceShape.SOUTH);
                break;
            // meta & 12 can only be 0, 4, 8 or 12, so only 12 reaches this branch.
            default:
                shapeState = state.withProperty(shape, FaceShape.EAST);
        }

        return shapeState;
    }

    @Override
    protected ItemStack createStackedItem(BlockState2 state) {
        return new ItemStack(Item.fromKey(this), 1, state.getValue(variantProperty).getMetadata());
    }

    @Override
    protected StateDefinition createBlockState() {
        return new StateDefinition(this, variantProperty, shape);
    }

    @Override
    public int getCheckedValue(BlockState2 state) {
        // Reverses getStateFromMeta: wood metadata 1 with SOUTH packs to 1 | 8 = 9. FLOOR adds no
        // bits and so stays at 0.
        int i = 0 | state.getValue(variantProperty).getMetadata();
        switch (state.getValue(shape)) {
            case NORTH:
                i |= 4;
                break;
            case SOUTH:
                i |= 8;
                break;
            case EAST:
                i |= 12;
        }

        return i;
    }

    /**
     * One stack each for OAK, SPRUCE, BIRCH and JUNGLE, with damage set to the type's metadata.
     */
    @Override
    public void getDrops(Item item, CreativeTab tab, List<ItemStack> list) {
        list.add(new ItemStack(item, 1, WoodTypes.OAK.getMetadata()));
        list.add(new ItemStack(item, 1, WoodTypes.SPRUCE.getMetadata()));
        list.add(new ItemStack(item, 1, WoodTypes.BIRCH.getMetadata()));
        list.add(new ItemStack(item, 1, WoodTypes.JUNGLE.getMetadata()));
    }
}
