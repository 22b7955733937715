/*
 * When a crash report calls it, returns the Tag.typeNames entry at the index given to the
 * constructor; createCastError passes the expected type id there.
 */
package unnamed;

import java.util.concurrent.Callable;

class IndexedTypeNameSupplier implements Callable {
   final CompoundTag owner;
   final int index;

   public String getTypeName() {
      return Tag.typeNames[this.index];
   }

   @Override
   public Object call() {
      return this.getTypeName();
   }

   IndexedTypeNameSupplier(CompoundTag tags, int index) {
      this.owner = tags;
      this.index = index;
   }
}
