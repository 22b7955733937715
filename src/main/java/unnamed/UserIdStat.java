/*
 * Callable that renders the owner's userId as decimal text through getUserId; loadFrom fills
 * userId from the world seed.
 */
package unnamed;

import java.util.concurrent.Callable;

class UserIdStat implements Callable {
   final PlayerData owner;

   public String getUserIdText() {
      return String.valueOf(this.owner.getUserId());
   }

   @Override
   public Object call() {
      return this.getUserIdText();
   }

   UserIdStat(PlayerData data) {
      this.owner = data;
   }
}
