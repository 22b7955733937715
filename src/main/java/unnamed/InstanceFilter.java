/*
 * Accepts only entities that are instances of EntityPlayer and holds no state.
 */
package unnamed;

import com.google.common.base.Predicate;

final class InstanceFilter implements Predicate<Entity> {
   @Override
   public boolean apply(Entity entity) {
      return this.isInstance(entity);
   }

   public boolean isInstance(Entity entity) {
      return entity instanceof EntityPlayer;
   }
}
