/*
 * Guava predicate passing only ItemInventory entities whose isAlive returns true; matches forwards
 * to apply.
 */
package unnamed;

import com.google.common.base.Predicate;

final class FireEntityPredicate implements Predicate<Entity> {
   FireEntityPredicate() {
   }

   @Override
   public boolean apply(Entity entity) {
      return entity instanceof ItemInventory && entity.isAlive();
   }

   public boolean matches(Entity entity) {
      return this.apply(entity);
   }
}
