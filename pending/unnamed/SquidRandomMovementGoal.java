package unnamed;

/**
 * Picks a new swim direction of horizontal length 0.2 and vertical -0.1 to 0.1.
 */
class SquidRandomMovementGoal extends Goal {
   private final SquidEntity squid;

   @Override
   public boolean isInterruptible() {
      return true;
   }

   public SquidRandomMovementGoal(SquidEntity squid) {
      this.squid = squid;
   }

   @Override
   public void updateTask() {
      // Past age 100 the motion is zeroed every tick, so the squid stops.
      if (this.squid.getAge() > 100) {
         this.squid.setRandomMotion(0.0F, 0.0F, 0.0F);
      } else if (this.squid.getRNG().nextInt(50) == 0 || !this.squid.inWater || !this.squid.hasRandomMotion()) {
         float angle = this.squid.getRNG().nextFloat() * 3.1415927F * 2.0F;
         float x = MathHelper.cos(angle) * 0.2F;
         float y = -0.1F + this.squid.getRNG().nextFloat() * 0.2F;
         float z = MathHelper.sin(angle) * 0.2F;
         this.squid.setRandomMotion(x, y, z);
      }

   }
}
