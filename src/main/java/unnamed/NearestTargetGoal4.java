/*
 * Makes the mob look at a nearby entity for a short, random time. canUse rolls against chance
 * (0.02 by default), then takes the closest player within targetRange or the nearest targetClass
 * entity in a box grown by targetRange sideways and 3 up and down. start sets a 40 to 79 tick
 * timer, and tick turns the mob toward the target's eyes and counts down. The goal ends when the
 * target dies, moves out of range or the timer runs out.
 */
package unnamed;

public class NearestTargetGoal4 extends Goal {
   protected OwnableMob mob;
   protected Class<? extends Entity> targetClass;
   protected Entity target;
   protected float targetRange;
   private final float chance;
   private int stalkTicks;

   public void tick() {
      this.mob.getJumpHelper().setWantedPosition(this.target.posX, this.target.posY + (double)this.target.getEyeHeight(), this.target.posZ, 10.0F, (float)this.mob.getIdleCooldown());
      --this.stalkTicks;
   }

   public void stop() {
      this.target = null;
   }

   public NearestTargetGoal4(OwnableMob mob, Class<? extends Entity> targetClass, float targetRange, float chance) {
      this.mob = mob;
      this.targetClass = targetClass;
      this.targetRange = targetRange;
      this.chance = chance;
      this.setFlags(2);
   }

   public NearestTargetGoal4(OwnableMob mob, Class<? extends Entity> targetClass, float targetRange) {
      this.mob = mob;
      this.targetClass = targetClass;
      this.targetRange = targetRange;
      this.chance = 0.02F;
      this.setFlags(2);
   }

   public boolean canUse() {
      if(this.mob.getRandom().nextFloat() >= this.chance) {
         return false;
      } else {
         if(this.mob.getSummoner() != null) {
            this.target = this.mob.getSummoner();
         }

         if(this.targetClass == EntityPlayer.class) {
            this.target = this.mob.world.getClosestPlayer(this.mob, (double)this.targetRange);
         } else {
            this.target = this.mob.world.findNearestEntity(this.targetClass, this.mob.getBoundingBox().grow((double)this.targetRange, 3.0D, (double)this.targetRange), this.mob);
         }

         return this.target != null;
      }
   }

   public boolean canContinueToUse() {
      // Compares squared distances: a range of 8 allows up to 64.
      return !this.target.isAlive()?  false:(this.mob.getDistanceSqToEntity(this.target) > (double)(this.targetRange * this.targetRange)?  false:this.stalkTicks > 0);
   }

   public void start() {
      // nextInt(40) gives 0 to 39, so the mob looks for 40 to 79 ticks.
      this.stalkTicks = 40 + this.mob.getRandom().nextInt(40);
   }
}
