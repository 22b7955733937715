/*
 * Handles a rider on a mob that is not tamed, judged by isTamed2. canUse picks a random spot
 * within 5 blocks sideways and 4 up or down, and start walks there at speed. The goal lasts while
 * the path is unfinished and a rider remains. Each tick has a 1-in-50 chance to settle the ride.
 */
package unnamed;

public class PickupItemGoal extends Goal {
   private final double speed;
   private double targetZ;
   private double targetX;
   private final Horse mob;
   private double targetY;

   public PickupItemGoal(Horse mob, double speed) {
      this.mob = mob;
      this.speed = speed;
      this.setFlags(1);
   }

   public void tick() {
      if(this.mob.getRandom().nextInt(50) == 0) {
         if(this.mob.riddenByEntity instanceof EntityPlayer) {
            int temper = this.mob.getTemper();
            int maxTemper = this.mob.getMaxTemper();
            // A player rider tames the mob with chance temper/maxTemper; temper 30 of 100 gives
            // 30%. Otherwise temper rises by 5, which makes the next try more likely.
            if(maxTemper > 0 && this.mob.getRandom().nextInt(maxTemper) < temper) {
               this.mob.tameBy((EntityPlayer)this.mob.riddenByEntity);
               this.mob.world.setEntityState(this.mob, (byte)7);
               return;
            }

            this.mob.addTemper(5);
         }

         // Throws the rider off, plays the grunt and sends entity state 6 instead of the 7 sent on
         // taming.
         this.mob.riddenByEntity.mountEntity((Entity)null);
         this.mob.riddenByEntity = null;
         this.mob.playGruntSound();
         this.mob.world.setEntityState(this.mob, (byte)6);
      }

   }

   public boolean canContinueToUse() {
      return !this.mob.getController().isDone()?  this.mob.riddenByEntity != null:  false;
   }

   public boolean canUse() {
      if(this.mob.isTamed2() || this.mob.riddenByEntity == null) {
         return false;
      } else {
         Vec3 pos = RandomPositionGenerator.findRandomPos(this.mob, 5, 4);
         if(pos == null) {
            return false;
         } else {
            this.targetX = pos.xCoord;
            this.targetY = pos.yCoord;
            this.targetZ = pos.zCoord;
            return true;
         }
      }
   }

   public void start() {
      this.mob.getController().moveTo(this.targetX, this.targetY, this.targetZ, this.speed);
   }
}
