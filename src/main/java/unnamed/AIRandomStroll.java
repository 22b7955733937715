/*
 * When hasTargetInRange is false, this goal picks a random position with findPosAround, using
 * ranges 16 and 7 around getTargetPos, and walks there. It runs until the navigator reports done.
 */
package unnamed;

public class AIRandomStroll extends Goal {
   private final TargetingMob owner;
   private final double speed;
   private double targetX;
   private double targetY;
   private double targetZ;

   @Override
   public boolean canContinueToUse() {
      return !this.owner.getController().isDone();
   }

   @Override
   public boolean canUse() {
      if(this.owner.hasTargetInRange()) {
         return false;
      } else {
         GridVector blockpos = this.owner.getTargetPos();
         Vec3 vec3 = RandomPositionGenerator.findPosAround(this.owner, 16, 7, new Vec3(blockpos.getX(), blockpos.getY(), blockpos.getZ()));
         // If no position is found, the goal does not start on this check.
         if(vec3 == null) {
            return false;
         } else {
            this.targetX = vec3.xCoord;
            this.targetY = vec3.yCoord;
            this.targetZ = vec3.zCoord;
            return true;
         }
      }
   }

   public AIRandomStroll(TargetingMob owner, double speed) {
      this.owner = owner;
      this.speed = speed;
      this.setFlags(1);
   }

   @Override
   public void start() {
      // The destination was computed in canUse, so start only issues the move.
      this.owner.getController().moveTo(this.targetX, this.targetY, this.targetZ, this.speed);
   }
}
