/*
 * Predicate accepting wood types with metadata below 4; it limits DirectionalVariantBlock's
 * variant property.
 */
package unnamed;

import com.google.common.base.Predicate;

final class LowVariantFilter implements Predicate<WoodTypes> {
    public boolean isLowVariant(WoodTypes type) {
        return type.getMetadata() < 4;
    }

    @Override
    public boolean apply(WoodTypes type) {
        return isLowVariant(type);
    }
}
