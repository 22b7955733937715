/*
 * Callable that formats the owner's createdTime and updatedTime, in that order; a tag without an
 * update time gives both the same value.
 */
package unnamed;

import java.util.concurrent.Callable;

class TimeStat implements Callable {
   final PlayerData owner;

   public String getTimeText() {
      return String.format(NbtKeysW.strings[0x233b & 0x24e], this.owner.createdTime, this.owner.updatedTime);
   }

   TimeStat(PlayerData data) {
      this.owner = data;
   }

   @Override
   public Object call() {
      return this.getTimeText();
   }
}
