/*
 * Accepts entities whose squared distance to origin, truncated to an int, lies between precomputed
 * squared bounds; a negative minValue or maxValue turns that side off.
 */
package unnamed;

import com.google.common.base.Predicate;

final class DistanceFilter implements Predicate<Entity> {
   final GridVector origin;
   final int minValue;
   final int minSquared;
   final int maxValue;
   final int maxSquared;

   DistanceFilter(GridVector origin, int minValue, int minSquared, int maxValue, int maxSquared) {
      this.origin = origin;
      this.minValue = minValue;
      this.minSquared = minSquared;
      this.maxValue = maxValue;
      this.maxSquared = maxSquared;
   }

   @Override
   public boolean apply(Entity entity) {
      return this.matchesDistance(entity);
   }

   public boolean matchesDistance(Entity entity) {
      // Truncation widens the upper bound: with maxSquared 25, a squared distance of 25.9 becomes
      // 25 and passes.
      int distanceSquared = (int)entity.getDistanceSq(this.origin);
      return (this.minValue < 0 || distanceSquared >= this.minSquared) && (this.maxValue < 0 || distanceSquared <= this.maxSquared);
   }
}
