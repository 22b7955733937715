/*
 * A raw Predicate that accepts a FeatureSettings when it belongs to the same VariantGroup as the
 * given VariantBlock2; apply casts, so other objects throw ClassCastException.
 */
package unnamed;

import com.google.common.base.Predicate;

class SameVariantPredicate implements Predicate {
    final VariantBlock2 block;

    SameVariantPredicate(VariantBlock2 variantBlock2) {
        this.block = variantBlock2;
    }

    public boolean matches(FeatureSettings variant) {
        return variant.getVariant() == block.getVariant();
    }

    @Override
    public boolean apply(Object obj) {
        return this.matches((FeatureSettings)obj);
    }
}
