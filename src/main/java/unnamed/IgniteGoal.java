/*
 * While the mob is in lava or water, it jumps through its mob behaviour on about 80% of ticks. The
 * constructor also turns on door passing for its ground navigator.
 */
package unnamed;

public class IgniteGoal extends Goal {
   private final OwnableMob mob;

   public void tick() {
      if(this.mob.getRandom().nextFloat() < 0.8F) {
         this.mob.getMobBehavior().jump();
      }

   }

   public boolean canUse() {
      return this.mob.isInLava() || this.mob.isInWater();
   }

   public IgniteGoal(OwnableMob mob) {
      this.mob = mob;
      this.setFlags(4);
      ((GroundPathNavigator)mob.getController()).setCanPassDoors(true);
   }
}
