/*
 * Callable returning the entity's getName() result, computed only when call() is invoked.
 */
package unnamed;

import java.util.concurrent.Callable;

class EntityStateCallable implements Callable {
   final Entity entity;

   EntityStateCallable(Entity entity) {
      this.entity = entity;
   }

   public String describeState() {
      return this.entity.getName();
   }

   @Override
   public Object call() {
      return this.describeState();
   }
}
