/*
 * Called lazily by a crash report section, it looks up the tag currently stored under key in owner
 * and returns Tag.typeNames at that tag's id.
 */
package unnamed;

import java.util.concurrent.Callable;

class EntryTypeNameSupplier implements Callable {
   final String key;
   final CompoundTag owner;

   public String getTypeName() {
      return Tag.typeNames[((Tag)this.owner.tags.get(this.key)).getId()];
   }

   EntryTypeNameSupplier(CompoundTag tags, String key) {
      this.owner = tags;
      this.key = key;
   }

   @Override
public Object call() {
      return this.getTypeName();
   }
}
