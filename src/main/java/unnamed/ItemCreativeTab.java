/*
 * A VariantBlock2 whose variant group is always VariantGroup.YELLOW.
 */
package unnamed;

public class ItemCreativeTab extends VariantBlock2 {

    @Override
    public VariantGroup getVariant() {
        return VariantGroup.YELLOW;
    }
}
