/*
 * Orders entities by squared distance from one fixed reference entity, for sorting candidate lists
 * nearest first.
 */
package unnamed;

import java.util.Comparator;

public class DistanceComparator implements Comparator {
    private final Entity entity;

    public DistanceComparator(final Entity entity) {
        this.entity = entity;
    }

    /**
     * Comparing squared distances keeps the same order without a square root; for example 4
     * against 9 gives -1.
     */
    public int compareDistance(final Entity first, final Entity second) {
        final double firstDistance = this.entity.getDistanceSqToEntity(first);
        final double secondDistance = this.entity.getDistanceSqToEntity(second);
        return (firstDistance < secondDistance) ? -1 : (firstDistance > secondDistance ? 1 : 0);
    }

    @Override
    public int compare(final Object first, final Object second) {
        // Raw Object arguments are cast, so a non-Entity element throws ClassCastException during
        // sorting.
        return this.compareDistance((Entity)first, (Entity)second);
    }
}
