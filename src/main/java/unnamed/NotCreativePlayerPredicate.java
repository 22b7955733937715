/*
 * Guava predicate rejecting only players whose isSpectator returns true; every other entity
 * passes, and matches forwards to apply.
 */
package unnamed;

import com.google.common.base.Predicate;

final class NotCreativePlayerPredicate implements Predicate<Entity> {
   NotCreativePlayerPredicate() {
   }

   @Override
   public boolean apply(Entity entity) {
      return !(entity instanceof EntityPlayer) || !((EntityPlayer)entity).isSpectator();
   }

   public boolean matches(Entity entity) {
      return this.apply(entity);
   }
}
