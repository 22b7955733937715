/*
 * Pairs a goal with the priority GoalSelector uses to rank it; lower numbers win.
 */
package unnamed;

class WrappedGoal {
   public int priority;
   public Goal goal;

   public WrappedGoal(int priority, Goal goal) {
      this.priority = priority;
      this.goal = goal;
   }
}
