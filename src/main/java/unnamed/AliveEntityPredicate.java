/*
 * Guava predicate that passes an entity exactly when its isAlive returns true; matches just
 * forwards to apply.
 */
package unnamed;

import com.google.common.base.Predicate;

final class AliveEntityPredicate implements Predicate<Entity> {
   AliveEntityPredicate() {
   }

   @Override
   public boolean apply(Entity entity) {
      return entity.isAlive();
   }

   public boolean matches(Entity entity) {
      return this.apply(entity);
   }
}
