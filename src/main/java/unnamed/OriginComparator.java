/*
 * Orders entities by ascending squared distance from origin, so a sort with it puts the nearest
 * entity first and treats equal distances as ties.
 */
package unnamed;

import com.google.common.collect.ComparisonChain;

import java.util.Comparator;

final class OriginComparator implements Comparator<Entity> {
   final GridVector origin;

   @Override
   public int compare(Entity first, Entity second) {
      return this.compareByOrigin(first, second);
   }

   public int compareByOrigin(Entity first, Entity second) {
      return ComparisonChain.start().compare(first.getDistanceSq(this.origin), second.getDistanceSq(this.origin)).result();
   }

   OriginComparator(GridVector origin) {
      this.origin = origin;
   }
}
