/*
 * Abstract flower block whose one property holds a FeatureSettings restricted to the group
 * returned by getVariant. The state, drops, light value and checked value all come from that
 * setting's meta.
 */
package unnamed;

import java.util.List;

public abstract class VariantBlock2 extends BlockFlatSupported {
    /**
     * Has no initializer, so a value set lazily during superclass construction is not overwritten
     * afterwards.
     */
    protected EnumTypedProperty<FeatureSettings> variantProperty;

    public abstract VariantGroup getVariant();

    @Override
    public int getCheckedValue(BlockState2 state) {
        return state.getValue(getVariantProperty()).getMeta();
    }

    protected VariantBlock2() {
        // The default variant is POPPY for the RED group and DANDELION for any other group.
        this.setItemBlock(this.stateContainer.getDefaultState().withProperty(this.getVariantProperty(), getVariant() == VariantGroup.RED ? FeatureSettings.POPPY : FeatureSettings.DANDELION));
    }

    @Override
    public void getDrops(Item itemIn, CreativeTab tab, List<ItemStack> list) {
        // Adds one stack per setting of this block's group, each carrying that setting's meta as
        // its data.
        FeatureSettings[] variants = FeatureSettings.forGroup(getVariant());
        int count = variants.length;

        for(int i = 0; i < count; ++i) {
            FeatureSettings variant = variants[i];
            list.add(new ItemStack(itemIn, 1, variant.getMeta()));
        }

    }

    public Property2<FeatureSettings> getVariantProperty() {
        if (variantProperty == null) {
            // Created on first call with a SameVariantPredicate, so only settings of this block's
            // group are valid values.
            variantProperty = EnumTypedProperty.create(StringTable.strings[0x207f & ~0x2f8c], FeatureSettings.class, new SameVariantPredicate(this));
        }

        return variantProperty;
    }

    @Override
    protected StateDefinition createBlockState() {
        return new StateDefinition(this, this.getVariantProperty());
    }

    @Override
    public int getLightValue(BlockState2 state) {
        return state.getValue(getVariantProperty()).getMeta();
    }

    @Override
    public BlockState2 getStateFromMeta(int meta) {
        // Meta is resolved within this block's group, so equal meta values in different groups
        // give different settings.
        return this.getItemBlock().withProperty(getVariantProperty(), FeatureSettings.forGroupAndMeta(this.getVariant(), meta));
    }

    @Override
    public EnumBlockRenderType getRenderType() {
        return EnumBlockRenderType.CUTOUT;
    }
}
