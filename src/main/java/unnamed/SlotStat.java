/*
 * Callable that formats the owner's slot, ready, level and hidden fields, in that argument order,
 * through a NbtKeysW format string at call time.
 */
package unnamed;

import java.util.concurrent.Callable;

class SlotStat implements Callable {
   final PlayerData owner;

   public String getSlotText() {
      return String.format(
         NbtKeysW.strings[0x327d & 0x687], this.owner.slot, this.owner.ready, this.owner.level, this.owner.hidden
      );
   }

   SlotStat(PlayerData data) {
      this.owner = data;
   }

   @Override
   public Object call() {
      return this.getSlotText();
   }
}
