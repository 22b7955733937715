/*
 * Callable that formats the owner's platform name and id with its sneaking and admin flags. It
 * uses a NbtKeysW format string, and platform must be non-null when call runs.
 */
package unnamed;

import java.util.concurrent.Callable;

class PlatformStat implements Callable {
   final PlayerData owner;

   @Override
   public Object call() {
      return this.getPlatformText();
   }

   public String getPlatformText() {
      return String.format(
         NbtKeysW.strings[0x2240 & ~0x34fe],
         this.owner.platform.getName(),
         this.owner.platform.getId(),
         this.owner.sneaking,
         this.owner.admin
      );
   }

   PlatformStat(PlayerData data) {
      this.owner = data;
   }
}
