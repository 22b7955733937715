package unnamed;

public class LegacyBlockType extends VariantBlock2 {

    @Override
    public VariantGroup getVariant() {
        // The block registered as id 38 holds the red group of flower kinds.
        return VariantGroup.RED;
    }

}
