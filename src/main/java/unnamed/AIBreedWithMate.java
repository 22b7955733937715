/*
 * Lets a mob whose timer is active seek a partner and create a child with it. canUse picks the
 * nearest mob of the same class within 8 blocks that isSameKind accepts. tick walks toward the
 * partner and counts breedTimer, and stop resets both fields so each run starts from zero.
 * Breeding rewards an owning player, resets both parents' step counts and timers, spawns the child
 * with heart particles, and, when a game rule allows, spawns an experience orb.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;
import java.util.Random;

public class AIBreedWithMate extends Goal {
   private final AbstractTimedMob owner;
   private AbstractTimedMob partner;
   World world;
   double speed;
   int breedTimer;

   public AIBreedWithMate(AbstractTimedMob owner, double speed) {
      this.owner = owner;
      this.world = owner.world;
      this.speed = speed;
      this.setFlags(3);
   }

   @Override
   public boolean canUse() {
      if(!this.owner.isTimerActive()) {
         return false;
      } else {
         // The partner is stored here so that tick and canContinueToUse can use it while the goal
         // runs.
         this.partner = this.findNearestMate();
         return this.partner != null;
      }
   }

   @Override
   public void stop() {
      this.partner = null;
      this.breedTimer = 0;
   }

   private AbstractTimedMob findNearestMate() {
      float f = 8.0F;
      List list = this.world.getEntitiesWithinAABB(this.owner.getClass(), this.owner.getBoundingBox().grow((double)f, (double)f, (double)f));
      double d0 = Double.MAX_VALUE;
      AbstractTimedMob entityanimal = null;
      Iterator iterator = list.iterator();

      while(iterator.hasNext()) {
         AbstractTimedMob entityanimal1 = (AbstractTimedMob)iterator.next();
         // Keeps the candidate with the smallest squared distance; the test is strict, so on a tie
         // the first one found wins.
         if(this.owner.isSameKind(entityanimal1) && this.owner.getDistanceSqToEntity(entityanimal1) < d0) {
            entityanimal = entityanimal1;
            d0 = this.owner.getDistanceSqToEntity(entityanimal1);
         }
      }

      return entityanimal;
   }

   @Override
   public boolean canContinueToUse() {
      // Allows at most 60 ticks. On tick 60, breeding happens only if the two are within 3 blocks
      // (squared distance under 9); either way the goal then ends, so there is one attempt per
      // run.
      return this.partner.isAlive() && this.partner.isTimerActive() && this.breedTimer < 60;
   }

   @Override
   public void tick() {
      this.owner.getJumpHelper().setLookAt(this.partner, 10.0F, this.owner.getIdleCooldown());
      this.owner.getController().moveToEntity(this.partner, this.speed);
      ++this.breedTimer;
      if(this.breedTimer >= 60 && this.owner.getDistanceSqToEntity(this.partner) < 9.0D) {
         this.breedWithPartner();
      }

   }

   private void breedWithPartner() {
      // createChild may return null, and in that case nothing else happens.
      TamableMob entityageable = this.owner.createChild((TamableMob)this.partner);
      if(entityageable != null) {
         // The owner's player is used if there is one; the partner's player is used only when the
         // owner has none.
         EntityPlayer entityplayer = this.owner.getOwner2();
         if(entityplayer == null && this.partner.getOwner2() != null) {
            entityplayer = this.partner.getOwner2();
         }

         if(entityplayer != null) {
            entityplayer.addStat(StatRegistry.mineStatA);
            if(this.owner instanceof Cow) {
               entityplayer.addStat(Achievements.achievementBow);
            }
         }

         // Both parents get a step count of 6000 and the child gets -24000. AIFollowNearestFriend
         // and AIHealAlly run only for mobs whose step count is below zero.
         this.owner.setStepCount(6000);
         this.partner.setStepCount(6000);
         this.owner.clearTimer();
         this.partner.clearTimer();
         entityageable.setStepCount(-24000);
         entityageable.setLocationAndAngles(this.owner.posX, this.owner.posY, this.owner.posZ, 0.0F, 0.0F);
         this.world.spawnEntity(entityageable);
         Random random = this.owner.getRandom();

         // Spawns seven heart particles with small Gaussian velocities. Their X and Z offsets fall
         // within one width of the owner, and their Y offset runs from 0.5 up to 0.5 plus the
         // owner's height.
         for(int i = 0; i < 7; ++i) {
            double velX = random.nextGaussian() * 0.02D;
            double velY = random.nextGaussian() * 0.02D;
            double velZ = random.nextGaussian() * 0.02D;
            double offsetX = random.nextDouble() * (double)this.owner.width * 2.0D - (double)this.owner.width;
            double offsetY = 0.5D + random.nextDouble() * (double)this.owner.height;
            double offsetZ = random.nextDouble() * (double)this.owner.width * 2.0D - (double)this.owner.width;
            this.world.spawnParticle(ParticleType.HEART, this.owner.posX + offsetX, this.owner.posY + offsetY, this.owner.posZ + offsetZ, velX, velY, velZ, new int[0]);
         }

         // The orb spawns only when the looked-up game rule is true, and it is worth 1 to 7
         // experience.
         if(this.world.getGameRules().getBoolean(DefaultStrings.strings[0x23d & 0x477c])) {
            this.world.spawnEntity(new ExperienceOrb(this.world, this.owner.posX, this.owner.posY, this.owner.posZ, random.nextInt(7) + 1));
         }
      }

   }
}
