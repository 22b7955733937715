package unnamed;

public class LegacyBlockType extends VariantBlock2 {

    @Override
    public VariantGroup getVariant() {
        // Always reports the default variant group.
        return VariantGroup.YELLOW;
    }

}
