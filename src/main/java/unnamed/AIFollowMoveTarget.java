/*
 * Makes a grounded mob leap toward its summoner when the summoner is 2 to 4 blocks away, with a
 * 1-in-5 chance per check. The leap is applied once in start, and the goal lasts while the mob is
 * off the ground.
 */
package unnamed;

public class AIFollowMoveTarget extends Goal {
   Entity target;
   OwnableMob mover;
   float speed;

   public AIFollowMoveTarget(OwnableMob mover, float speed) {
      this.mover = mover;
      this.speed = speed;
      this.setFlags(5);
   }

   @Override
   public boolean canUse() {
      this.target = this.mover.getSummoner();
      if(this.target == null) {
         return false;
      } else {
         double d0 = this.mover.getDistanceSqToEntity(this.target);
         // Squared distances 4 to 16 mean 2 to 4 blocks.
         return d0 < 4.0D || d0 > 16.0D ? false : this.mover.onGround && this.mover.getRandom().nextInt(5) == 0;
      }
   }

   @Override
   public boolean canContinueToUse() {
      return !this.mover.onGround;
   }

   @Override
   public void start() {
      double d0 = this.target.posX - this.mover.posX;
      double d1 = this.target.posZ - this.mover.posZ;
      float f = MathHelper.sqrt(d0 * d0 + d1 * d1);
      // The horizontal push is the unit direction times 0.4, plus a fifth of the current motion.
      // For example, with a target 3 blocks due east and no current motion, motionX gains 0.4.
      this.mover.motionX += d0 / (double)f * 0.5D * 0.800000011920929D + this.mover.motionX * 0.20000000298023224D;
      this.mover.motionZ += d1 / (double)f * 0.5D * 0.800000011920929D + this.mover.motionZ * 0.20000000298023224D;
      this.mover.motionY = (double)this.speed;
   }
}
