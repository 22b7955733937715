package unnamed;

public class ComboTracker extends TextWidget {
   public static ComboTracker INSTANCE;
   private int combo;
   /**
    * Equals -1, the "nothing pending" marker.
    */
   private int pendingId = ~0 & ~0;
   private long lastHitTime;
   private int lastId;
   private long stateTime;

   @Override
   public Object getText() {
      // Checked only when the text is read; more than 2000 ms since the last counted hit resets
      // the combo to 0.
      if (System.currentTimeMillis() - this.lastHitTime > 2000L) {
         this.combo = 0;
      }
      return this.combo;
   }

   @Override
   public String decorate(String text) {
      StringBuilder sb = new StringBuilder();
      int modeIndex = this.mode.getInt();
      // Mode 0 adds no glyphs; otherwise glyphs[modeIndex - 1] supplies the prefix and the suffix.
      int arrowIndex = modeIndex != 0 ? 1 : 0;
      if (arrowIndex != 0) {
         sb.append(glyphs[modeIndex - 1][0]);
      }

      sb.append(text).append(FallbackStrings.strings[734]);
      if (arrowIndex != 0) {
         sb.append(glyphs[modeIndex - 1][1]);
      }
      return sb.toString();
   }

   public ComboTracker() {
      super(FallbackStrings.strings[733], 14);
      INSTANCE = this;
   }

   public void onStateChange(Entity from, Entity to) {
      // Only changes coming from the player are recorded; the other entity becomes the pending id.
      if (from == GameClient.getInstance().player) {
         this.pendingId = to.getEntityId();
         this.stateTime = System.currentTimeMillis();
      }
   }

   public void onUpdate(SlotEntity entity) {
      int slot = entity.getSlot();
      if (slot == 2) {
         Entity resolved = entity.resolve(GameClient.getInstance().world);
         if (resolved != null) {
            if (this.pendingId != -1 && resolved.getEntityId() == this.pendingId) {
               this.pendingId = ~0 & ~0;
               // A confirmation more than 2000 ms after the state change clears the combo instead
               // of counting a hit.
               if (System.currentTimeMillis() - this.stateTime > 2000L) {
                  this.stateTime = 0L;
                  this.combo = 0;
                  return;
               }

               // Consecutive hits on the same target extend the combo
               if (this.lastId == resolved.getEntityId()) {
                  this.combo = this.combo + 1;
               } else {
                  this.combo = 1;
               }

               this.lastHitTime = System.currentTimeMillis();
               this.lastId = resolved.getEntityId();
            } else if (resolved.getEntityId() == GameClient.getInstance().player.getEntityId()) {
               this.combo = 0;
            }
         }
      }
   }
}
