/*
 * Runs each listener on the owner's list once per call, after removing null elements so
 * Scroller::run is never called on null. When the owner's game context has no world, the whole
 * list is cleared instead and nothing runs.
 */
package unnamed;

import java.util.Objects;
import java.util.function.Consumer;
import java.util.function.Predicate;

public class NullEntryPruner implements Runnable {
   private final ClientCore owner;
   private final Predicate<Scroller> nullFilter;
   private final Consumer<Scroller> action;

   public NullEntryPruner(ClientCore owner) {
      this.owner = owner;
      this.nullFilter = Objects::isNull;
      this.action = Scroller::run;
   }

   @Override
   public void run() {
      if (this.owner.gameContext.world == null) {
         this.owner.listeners.clear();
      } else {
         this.owner.listeners.removeIf(this.nullFilter);
         this.owner.listeners.forEach(this.action);
      }

   }

}
