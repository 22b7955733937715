/*
 * Predicate accepting wood types with metadata below 4; it limits StatefulVariantBlock's type
 * property.
 */
package unnamed;

import com.google.common.base.Predicate;

final class LowValueFilter implements Predicate<WoodTypes> {
    public boolean isLowValue(WoodTypes type) {
        return type.getMetadata() < 4;
    }

    @Override
    public boolean apply(WoodTypes type) {
        return isLowValue(type);
    }
}
