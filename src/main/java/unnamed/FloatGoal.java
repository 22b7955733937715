/*
 * Allows swimming on the mob's GroundPathNavigator while the goal runs, which canUse permits only
 * in daytime; stop forbids swimming again.
 */
package unnamed;

public class FloatGoal extends Goal {
   private final TargetingMob mob;

   @Override
   public void stop() {
      ((GroundPathNavigator)this.mob.getController()).setCanSwim(false);
   }

   @Override
   public void start() {
      ((GroundPathNavigator)this.mob.getController()).setCanSwim(true);
   }

   @Override
   public boolean canUse() {
      return this.mob.world.isDaytime();
   }

   public FloatGoal(TargetingMob mob) {
      this.mob = mob;
   }
}
