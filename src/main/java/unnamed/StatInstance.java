/*
 * One score entry that ties a holder name to an objective definition and reports changes to a
 * Scoreboard. setScore is the only write path. It notifies onScoreUpdated when the value changes,
 * or on the first write, because dirty starts true. increment, addValue and decrement throw for
 * averaged objectives, while recalculate overwrites the value with the objective function's result
 * over a player list.
 */
package unnamed;

import java.util.Comparator;
import java.util.List;

public class StatInstance {
   public static final Comparator<StatInstance> VALUE_ORDER = new StatValueComparator();
   private final Scoreboard notifier;
   private final AuthSession definition;
   private int value;
   private final String name;
   private boolean visible;
   private boolean dirty;

   public String getName() {
      return this.name;
   }

   public void setScore(int value) {
      int previous = this.value;
      this.value = value;
      // The dirty flag forces one notification even when the first value equals the default 0.
      // After that, writing an unchanged value sends no notification.
      if (previous != value || this.dirty) {
         this.dirty = false;
         this.getNotifier().onScoreUpdated(this);
      }

   }

   public void increment() {
      // Averaged objectives are derived from players, so manual adjustment throws instead of
      // changing the value.
      if (this.definition.getFunction().isAverage()) {
         throw new IllegalStateException(StringTable5.strings[0x2bf3 & 0x1357]);
      } else {
         this.addValue(1);
      }
   }

   /**
    * Uses the same averaged guard as addValue, then subtracts through setScore, so notification
    * follows the same rules.
    */
   public void decrement(int amount) {
      if (this.definition.getFunction().isAverage()) {
         throw new IllegalStateException(StringTable5.strings[0x2b53 & 0x4373]);
      } else {
         this.setScore(this.getValue() - amount);
      }
   }

   public AuthSession getDefinition() {
      return this.definition;
   }

   public void setVisible(boolean visible) {
      this.visible = visible;
   }

   public int getValue() {
      return this.value;
   }

   public boolean isVisible() {
      return this.visible;
   }

   public void addValue(int amount) {
      if (this.definition.getFunction().isAverage()) {
         throw new IllegalStateException(StringTable5.strings[~0x70a8 & 0x63f3]);
      } else {
         this.setScore(this.getValue() + amount);
      }
   }

   public StatInstance(Scoreboard notifier, AuthSession definition, String name) {
      this.notifier = notifier;
      this.definition = definition;
      this.name = name;
      this.dirty = true;
   }

   /**
    * The function's result replaces the stored value, and notification follows setScore's rules.
    */
   public void recalculate(List<EntityPlayer> players) {
      this.setScore(this.definition.getFunction().calculate(players));
   }

   public Scoreboard getNotifier() {
      return this.notifier;
   }
}
