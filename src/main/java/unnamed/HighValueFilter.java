/*
 * Predicate accepting wood types whose metadata is 4 or more; apply delegates to isHighValue.
 */
package unnamed;

import com.google.common.base.Predicate;

final class HighValueFilter implements Predicate<WoodTypes> {
    public boolean isHighValue(WoodTypes type) {
        return type.getMetadata() >= 4;
    }

    @Override
    public boolean apply(WoodTypes type) {
        return isHighValue(type);
    }
}
