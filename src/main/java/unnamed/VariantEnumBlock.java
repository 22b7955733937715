/*
 * Rock block whose only state property is a SandstoneType variant, stored directly as the
 * metadata. getStateFromMeta and getCheckedValue convert between the two, and getDrops lists one
 * stack per SandstoneType. The default state is DEFAULT, and the map color is always SAND.
 */
package unnamed;

import java.util.List;

public class VariantEnumBlock extends Block {
    public static final EnumTypedProperty<SandstoneType> typeProperty = EnumTypedProperty.create(NbtKeysW.strings[0x1077 & ~0x358c], SandstoneType.class);

    @Override
    public BlockState2 getStateFromMeta(int meta) {
        // The metadata goes to byMetadata unmasked, so that method alone decides how out-of-range
        // values map.
        return getItemBlock().withProperty(typeProperty, SandstoneType.byMetadata(meta));
    }

    @Override
    public int getLightValue(BlockState2 state) {
        return state.getValue(typeProperty).getMetadata();
    }

    @Override
    public MapColor getPlantType(BlockState2 state) {
        return MapColor.SAND;
    }

    @Override
    public void getDrops(Item item, CreativeTab tab, List<ItemStack> list) {
        for (SandstoneType variant : SandstoneType.values()) {
            list.add(new ItemStack(item, 1, variant.getMetadata()));
        }
    }

    @Override
    protected StateDefinition createBlockState() {
        return new StateDefinition(this, typeProperty);
    }

    @Override
    public int getCheckedValue(BlockState2 state) {
        // Inverse of getStateFromMeta: the variant's metadata is the whole value, with no other
        // bits.
        return state.getValue(typeProperty).getMetadata();
    }

    public VariantEnumBlock() {
        super(Material.ROCK);
        setItemBlock(this.stateContainer.getDefaultState().withProperty(typeProperty, SandstoneType.DEFAULT));
        setCreativeTab(CreativeTab.NONE);
    }
}
