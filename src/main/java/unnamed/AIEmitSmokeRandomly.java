/*
 * Makes the mob glance in a random horizontal direction. Each check has a 2% chance to start the
 * goal. The mob then looks at a point one block away along a random angle, at eye height, while a
 * timer of 20 to 39 counts down.
 */
package unnamed;

public class AIEmitSmokeRandomly extends Goal {
   private final OwnableMob owner;
   private double dirX;
   private double dirZ;
   private int timer;

   public AIEmitSmokeRandomly(OwnableMob owner) {
      this.owner = owner;
      this.setFlags(3);
   }

   @Override
   public boolean canUse() {
      return this.owner.getRandom().nextFloat() < 0.02F;
   }

   @Override
   public boolean canContinueToUse() {
      // tick decrements the timer, so the goal runs until the timer drops below zero.
      return this.timer >= 0;
   }

   @Override
   public void start() {
      double d0 = 6.283185307179586D * this.owner.getRandom().nextDouble();
      this.dirX = Math.cos(d0);
      this.dirZ = Math.sin(d0);
      this.timer = 20 + this.owner.getRandom().nextInt(20);
   }

   @Override
   public void tick() {
      --this.timer;
      this.owner.getJumpHelper().setWantedPosition(this.owner.posX + this.dirX, this.owner.posY + this.owner.getEyeHeight(), this.owner.posZ + this.dirZ, 10.0F, this.owner.getIdleCooldown());
   }
}
