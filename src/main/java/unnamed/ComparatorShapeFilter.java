/*
 * Rejects the four corner RailDirection values and accepts every other one;
 * RedstoneComparatorBlock passes it when creating MODE.
 */
package unnamed;

import com.google.common.base.Predicate;

final class ComparatorShapeFilter implements Predicate<RailDirection>
{
    @Override
    public boolean apply(RailDirection shape)
    {
        return shape != RailDirection.SOUTH_EAST && shape != RailDirection.SOUTH_WEST && shape != RailDirection.NORTH_EAST && shape != RailDirection.NORTH_WEST;
    }
}
