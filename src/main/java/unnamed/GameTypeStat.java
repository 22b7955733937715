/*
 * Callable for a debug section. It formats the owner's gameType id, name and version, plus its
 * online flag, through a NbtKeysW format string, reading the fields only when call runs.
 */
package unnamed;

import java.util.concurrent.Callable;

class GameTypeStat implements Callable {
   final PlayerData owner;

   @Override
   public Object call() {
      return this.getGameTypeText();
   }

   public String getGameTypeText() {
      return String.format(
         NbtKeysW.strings[~0x3d00 & 0x2e0d],
         this.owner.gameType.getId(),
         this.owner.gameType.getName(),
         this.owner.gameType.getVersion(),
         this.owner.online
      );
   }

   GameTypeStat(PlayerData data) {
      this.owner = data;
   }
}
