/*
 * FixedRateScheduler runs this on its thread to mark the HUD for redraw, but only once a player
 * exists.
 */
package unnamed;

class OverlayCheckTask implements Runnable {
   private final GameClient game;

   OverlayCheckTask(GameClient game) {
      this.game = game;
   }

   @Override
   public void run() {
      if (this.game.player != null) {
         GlobalFlags.sendStatusMessage();
      }
   }
}
