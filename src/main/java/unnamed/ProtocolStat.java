/*
 * Callable that formats the owner's version number with a label. Version 19132 picks one NbtKeysW
 * label and 19133 another; any other value keeps the default label.
 */
package unnamed;

import java.util.concurrent.Callable;

class ProtocolStat implements Callable {
   final PlayerData owner;

   public String getProtocolText() {
      String label = NbtKeysW.strings[0x286 & ~0x7d81];

      try {
         switch (this.owner.version) {
            case 19132:
               label = NbtKeysW.strings[~0x6c98 & 0x428f];
               break;
            case 19133:
               label = NbtKeysW.strings[0x2208 & ~0x21b6];
         }
      } catch (Throwable ignored) {
      }

      return String.format(NbtKeysW.strings[0x6bf & 0x209], this.owner.version, label);
   }

   ProtocolStat(PlayerData data) {
      this.owner = data;
   }

   @Override
   public Object call() {
      return this.getProtocolText();
   }
}
