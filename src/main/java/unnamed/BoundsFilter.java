/*
 * Accepts entities whose position lies inside the box, with each minimum inclusive and each
 * maximum exclusive, so a box from x 10 to 14 accepts 13.9 but not 14.
 */
package unnamed;

import com.google.common.base.Predicate;

final class BoundsFilter implements Predicate<Entity> {
   final BoundingBox bounds;

   @Override
   public boolean apply(Entity entity) {
      return this.isInside(entity);
   }

   public boolean isInside(Entity entity) {
      return entity.posX >= this.bounds.minX && entity.posY >= this.bounds.minY && entity.posZ >= this.bounds.minZ && entity.posX < this.bounds.maxX && entity.posY < this.bounds.maxY && entity.posZ < this.bounds.maxZ;
   }

   BoundsFilter(BoundingBox bounds) {
      this.bounds = bounds;
   }
}
