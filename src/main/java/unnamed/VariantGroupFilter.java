/*
 * A typed predicate that accepts a FeatureSettings when its VariantGroup is the one given to the
 * constructor, compared by reference.
 */
package unnamed;

import com.google.common.base.Predicate;

final class VariantGroupFilter implements Predicate<FeatureSettings> {
    final VariantGroup variant;

    @Override
    public boolean apply(FeatureSettings obj) {
        return this.matches((FeatureSettings)obj);
    }

    public boolean matches(FeatureSettings variant) {
        return variant.getVariant() == this.variant;
    }

    VariantGroupFilter(VariantGroup variant) {
        this.variant = variant;
    }
}
