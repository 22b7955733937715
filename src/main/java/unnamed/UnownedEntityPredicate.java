/*
 * Guava predicate passing entities whose isAlive returns true and that neither ride nor are ridden
 * by another entity.
 */
package unnamed;

import com.google.common.base.Predicate;

final class UnownedEntityPredicate implements Predicate<Entity> {
   UnownedEntityPredicate() {
   }

   @Override
   public boolean apply(Entity entity) {
      return entity.isAlive() && entity.ridingEntity == null && entity.riddenByEntity == null;
   }

   public boolean matches(Entity entity) {
      return this.apply(entity);
   }
}
