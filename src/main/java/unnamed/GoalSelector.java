/*
 * Runs a mob's goals by priority, where a lower number wins. On every third tick it re-checks
 * every registered goal: a running goal keeps running only if it still could start and can
 * continue, and an idle goal starts when it could start and canUse agrees. On other ticks it only
 * stops running goals whose canContinueToUse fails. After either path it calls tick on every
 * running goal, inside profiler sections.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.util.Iterator;
import java.util.List;

public class GoalSelector {
   private final int tickRate;
   private final List<WrappedGoal> availableGoals = Lists.newArrayList();
   private final List<WrappedGoal> runningGoals = Lists.newArrayList();
   private final SectionProfiler profiler;
   private int tickCount;

   private boolean canContinueGoal(WrappedGoal wrapped) {
      return wrapped.goal.canContinueToUse();
   }

   /**
    * A goal may not start while a running goal with an equal or lower priority number shares a
    * flag with it. Running goals with a higher number block it only if they are not interruptable,
    * whatever their flags. For example, goal A at priority 1 with flags 1 may start over an
    * interruptable running B at priority 2 with flags 3; B then fails this check when it is next
    * re-checked and is stopped.
    */
   private boolean canStartGoal(WrappedGoal wrapped) {
      Iterator iterator = this.availableGoals.iterator();

      while(iterator.hasNext()) {
         WrappedGoal other = (WrappedGoal)iterator.next();
         if(other != wrapped) {
            if(wrapped.priority >= other.priority) {
               if(!this.conflicts(wrapped, other) && this.runningGoals.contains(other)) {
                  return false;
               }
            } else if(!other.goal.isInterruptable() && this.runningGoals.contains(other)) {
               return false;
            }
         }
      }

      return true;
   }

   public GoalSelector(SectionProfiler profiler) {
      // A full re-check runs when tickCount is 0, 3, 6 and so on; every other tick only runs the
      // continue check.
      this.tickRate = 3;
      this.profiler = profiler;
   }

   // True when the two goals share no flags.
   private boolean conflicts(WrappedGoal first, WrappedGoal second) {
      return (first.goal.getFlags() & second.goal.getFlags()) == 0;
   }

   public void addGoal(int priority, Goal goal) {
      this.availableGoals.add(new WrappedGoal(priority, goal));
   }

   public void removeGoal(Goal goal) {
      Iterator iterator = this.availableGoals.iterator();

      while(iterator.hasNext()) {
         WrappedGoal wrapped = (WrappedGoal)iterator.next();
         Goal current = wrapped.goal;
         if(current == goal) {
            // A running goal is stopped before it is removed, so it does not keep ticking after it
            // is unregistered; every wrapper holding the goal is removed.
            if(this.runningGoals.contains(wrapped)) {
               current.stop();
               this.runningGoals.remove(wrapped);
            }

            iterator.remove();
         }
      }

   }

   public void tick() {
      this.profiler.startSection(FallbackStrings.strings[~0x5d0a & 0x2fb]);
      if(this.tickCount++ % this.tickRate == 0) {
         Iterator iterator = this.availableGoals.iterator();

         WrappedGoal wrapped;
         while(iterator.hasNext()) {
            wrapped = (WrappedGoal)iterator.next();
            if(this.runningGoals.contains(wrapped)) {
               // A running goal is stopped here not only when canContinueToUse fails but also when
               // a conflicting goal with a lower priority number now blocks it.
               if(this.canStartGoal(wrapped) && this.canContinueGoal(wrapped)) {
                  continue;
               }

               wrapped.goal.stop();
               this.runningGoals.remove(wrapped);
            }

            // A goal stopped just above may start again at once if canUse passes.
            if(this.canStartGoal(wrapped) && wrapped.goal.canUse()) {
               wrapped.goal.start();
               this.runningGoals.add(wrapped);
            }
         }
      } else {
         Iterator runningIterator = this.runningGoals.iterator();

         while(runningIterator.hasNext()) {
            WrappedGoal running = (WrappedGoal)runningIterator.next();
            if(!this.canContinueGoal(running)) {
               running.goal.stop();
               runningIterator.remove();
            }
         }
      }

      this.profiler.endSection();
      this.profiler.startSection(FallbackStrings.strings[~0x6d0d & 0x42f7]);
      Iterator tickIterator = this.runningGoals.iterator();

      while(tickIterator.hasNext()) {
         WrappedGoal running = (WrappedGoal)tickIterator.next();
         running.goal.tick();
      }

      this.profiler.endSection();
   }
}
