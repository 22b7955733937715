/*
 * Callable for a debug section that returns the owner's nickname field as it stands when call
 * runs.
 */
package unnamed;

import java.util.concurrent.Callable;

class NicknameStat implements Callable {
   final PlayerData owner;

   public String getNicknameText() {
      return this.owner.nickname;
   }

   @Override
   public Object call() {
      return this.getNicknameText();
   }

   NicknameStat(PlayerData data) {
      this.owner = data;
   }
}
