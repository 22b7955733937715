/*
 * Callable producing a text description of an entity: its EntityList name and the canonical name
 * of its class, joined by two table strings.
 */
package unnamed;

import java.util.concurrent.Callable;

class EntityDescriptionCallable implements Callable {
   final Entity entity;

   EntityDescriptionCallable(Entity entity) {
      this.entity = entity;
   }

   public String describe() {
      return EntityList.getEntityName(this.entity) + StringTable2.strings[~0x7bd8 & 0x20cf] + this.entity.getClass().getCanonicalName() + StringTable2.strings[0x4a77 & 0x1447];
   }

   @Override
   public Object call() {
      return this.describe();
   }
}
