/*
 * Callable that renders the owner's ping as decimal text. ping is set only by the tag and copy
 * constructors, so otherwise it reads 0.
 */
package unnamed;

import java.util.concurrent.Callable;

class PingStat implements Callable {
   final PlayerData owner;

   public String getPingText() {
      return String.valueOf(this.owner.ping);
   }

   PingStat(PlayerData data) {
      this.owner = data;
   }

   @Override
   public Object call() {
      return this.getPingText();
   }
}
