/*
 * Callable returning the string form of the entity's riddenByEntity; call() throws
 * NullPointerException when that field is null.
 */
package unnamed;

import java.util.concurrent.Callable;

class EntityDetailCallable implements Callable {
   final Entity entity;

   public String describeDetail() {
      return this.entity.riddenByEntity.toString();
   }

   EntityDetailCallable(Entity entity) {
      this.entity = entity;
   }

   @Override
   public Object call() {
      return this.describeDetail();
   }
}
