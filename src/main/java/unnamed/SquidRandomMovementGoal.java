/*
 * Movement goal that is always eligible and interruptable; each tick it keeps, replaces or zeroes
 * the squid's random motion vector.
 */
package unnamed;

class SquidRandomMovementGoal extends Goal {
   private final SquidEntity squid;

   @Override
   public boolean isInterruptable() {
      return true;
   }

   /**
    * Always runs; tick decides each time whether to keep or change the direction.
    */
   @Override
   public boolean canUse() {
      return true;
   }

   public SquidRandomMovementGoal(SquidEntity squid) {
      this.squid = squid;
   }

   @Override
   public void tick() {
      // Past age 100 the vector is zeroed. Otherwise a new one is drawn on a 1-in-50 chance, when
      // out of water, or when the vector is zero: its horizontal length is 0.2 at a random angle
      // and its vertical part lies in [-0.1, 0.1).
      if (this.squid.getAge() > 100) {
         this.squid.setRandomMotion(0.0F, 0.0F, 0.0F);
      } else if (this.squid.getRandom().nextInt(50) == 0 || !this.squid.inWater || !this.squid.hasRandomMotion()) {
         float angle = this.squid.getRandom().nextFloat() * 3.1415927F * 2.0F;
         float x = MathHelper.cos(angle) * 0.2F;
         float y = -0.1F + this.squid.getRandom().nextFloat() * 0.2F;
         float z = MathHelper.sin(angle) * 0.2F;
         this.squid.setRandomMotion(x, y, z);
      }

   }
}
