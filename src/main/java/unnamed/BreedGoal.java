/*
 * Pairs this mob with a nearby Raider and, after a countdown, spawns a copy of the two as a baby.
 * canUse passes only when the mob's step count is zero, a 1-in-500 roll succeeds, the nearest
 * village passes isVillageReady, and both mob and partner accept activate(true). It keeps that
 * village and partner for start, tick and stop. start sets a 300-tick timer and marks the mob
 * spawned. tick walks toward the partner and breeds once they are close, the timer is zero and the
 * partner is also marked spawned.
 */
package unnamed;

public class BreedGoal extends Goal {
   private Raider partner;
   private int matingTimer;
   private final World world;
   Village village;
   private final Raider mob;

   /**
    * The village must pass canSiege and hold fewer villagers than 35% of its door count; 20 doors
    * give a cap of (int)7.0 = 7, so breeding stops at 7 villagers.
    */
   private boolean isVillageReady() {
      if(!this.village.canSiege()) {
         return false;
      } else {
         int maxVillagers = (int)((float)this.village.getDoorCount() * 0.35D);
         return this.village.getVillagerCount() < maxVillagers;
      }
   }

   public boolean canUse() {
      if(this.mob.getStepCount() != 0) {
         return false;
      } else if(this.mob.getRandom().nextInt(500) != 0) {
         return false;
      } else {
         this.village = this.world.getVillageCollection().getNearestVillage(new GridVector(this.mob), 0);
         if(this.village == null) {
            return false;
         } else if(this.isVillageReady() && this.mob.activate(true)) {
            Entity nearby = this.world.findNearestEntity(Raider.class, this.mob.getBoundingBox().grow(8.0D, 3.0D, 8.0D), this.mob);
            if(nearby == null) {
               return false;
            } else {
               this.partner = (Raider)nearby;
               return this.partner.getStepCount() == 0 && this.partner.activate(true);
            }
         } else {
            return false;
         }
      }
   }

   public void stop() {
      this.village = null;
      this.partner = null;
      this.mob.setSpawned(false);
   }

   public BreedGoal(Raider mob) {
      this.mob = mob;
      this.world = mob.world;
      this.setFlags(3);
   }

   public void start() {
      this.matingTimer = 300;
      this.mob.setSpawned(true);
   }

   public void tick() {
      // One tick after reaching zero the timer goes negative, which fails canContinueToUse and
      // ends the goal even if no baby was spawned.
      --this.matingTimer;
      this.mob.getJumpHelper().setLookAt(this.partner, 10.0F, 30.0F);
      // 2.25 is 1.5 squared, so the mob walks until it is within 1.5 blocks of the partner.
      if(this.mob.getDistanceSqToEntity(this.partner) > 2.25D) {
         this.mob.getController().moveToEntity(this.partner, 0.25D);
      } else if(this.matingTimer == 0 && this.partner.isSpawned()) {
         this.spawnBaby();
      }

      if(this.mob.getRandom().nextInt(35) == 0) {
         this.world.setEntityState(this.mob, (byte)12);
      }

   }

   public boolean canContinueToUse() {
      return this.matingTimer >= 0 && this.isVillageReady() && this.mob.getStepCount() == 0 && this.mob.activate(false);
   }

   private void spawnBaby() {
      Raider baby = this.mob.copyMob(this.partner);
      // Both parents get step count 6000, so canUse and canContinueToUse, which need zero, reject
      // them; the baby starts at -24000.
      this.partner.setStepCount(6000);
      this.mob.setStepCount(6000);
      this.partner.setActivated(false);
      this.mob.setActivated(false);
      baby.setStepCount(-24000);
      baby.setLocationAndAngles(this.mob.posX, this.mob.posY, this.mob.posZ, 0.0F, 0.0F);
      this.world.spawnEntity(baby);
      this.world.setEntityState(baby, (byte)12);
   }
}
