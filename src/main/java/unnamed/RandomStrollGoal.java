/*
 * Walks the mob to a random spot within 10 blocks sideways and 7 up or down. Unless forced, canUse
 * needs getAge below 100 and a 1-in-chance roll (120 by default). forceNextRun skips both checks,
 * and the goal ends when the navigator reports done.
 */
package unnamed;

public class RandomStrollGoal extends Goal {
   private boolean forced;
   private double targetY;
   private int chance;
   private final double speed;
   private final TargetingMob mob;
   private double targetZ;
   private double targetX;

   public boolean canContinueToUse() {
      return !this.mob.getController().isDone();
   }

   public RandomStrollGoal(TargetingMob mob, double speed) {
      this(mob, speed, 120);
   }

   public void setChance(int chance) {
      this.chance = chance;
   }

   public boolean canUse() {
      if(!this.forced) {
         if(this.mob.getAge() >= 100) {
            return false;
         }

         if(this.mob.getRandom().nextInt(this.chance) != 0) {
            return false;
         }
      }

      Vec3 pos = RandomPositionGenerator.findRandomPos(this.mob, 10, 7);
      if(pos == null) {
         return false;
      } else {
         this.targetX = pos.xCoord;
         this.targetY = pos.yCoord;
         this.targetZ = pos.zCoord;
         // The forced flag is cleared only when a spot is found, so after a failed search the next
         // try is still forced.
         this.forced = false;
         return true;
      }
   }

   public void start() {
      this.mob.getController().moveTo(this.targetX, this.targetY, this.targetZ, this.speed);
   }

   public void forceNextRun() {
      this.forced = true;
   }

   public RandomStrollGoal(TargetingMob mob, double speed, int chance) {
      this.mob = mob;
      this.speed = speed;
      this.chance = chance;
      this.setFlags(1);
   }
}
