/*
 * Base for goals that keep a mob attacking the entity it holds as its summoner. canAttack vets a
 * candidate through isValidTarget, the mob's attack range and, when reachCheck is on, a cached
 * path check. canContinueToUse keeps the goal running while the target is alive, on another team,
 * within follow range, seen recently when checkSight is set, and not an invulnerable player. start
 * resets the reach cache and the unseen count, and stop clears the summoner.
 */
package unnamed;

import org.apache.commons.lang3.StringUtils;

public abstract class TargetGoal2 extends Goal {
   private int targetRecheckTicks;
   protected final TargetingMob mob;
   protected boolean checkSight;
   private final boolean reachCheck;
   private int unseenTicks;
   private int reachState;

   protected boolean canAttack(LivingEntity target, boolean includeInvulnerable) {
      if(!isValidTarget(this.mob, target, includeInvulnerable, this.checkSight)) {
         return false;
      } else if(!this.mob.isWithinAttackRange(new GridVector(target))) {
         return false;
      } else {
         if(this.reachCheck) {
            // The reach result is cached and counted down on each canAttack call, not each tick.
            // canNavigateTo resets the countdown to 10 to 14, so a target found unreachable stays
            // rejected for that many calls before the path is tried again.
            if(--this.targetRecheckTicks <= 0) {
               this.reachState = 0;
            }

            // 1 = reachable, 2 = unreachable
            if(this.reachState == 0) {
               this.reachState = this.canNavigateTo(target)?  1:2;
            }

            if(this.reachState == 2) {
               return false;
            }
         }

         return true;
      }
   }

   public void start() {
      this.reachState = 0;
      this.targetRecheckTicks = 0;
      this.unseenTicks = 0;
   }

   protected double getFollowDistance() {
      AttributeInstance attribute = this.mob.getAttribute(WorldSaveHelper.FOLLOW_RANGE);
      // Falls back to 16 blocks when the mob has no follow-range attribute, and otherwise uses the
      // attribute's base value.
      return attribute == null? 16.0D:attribute.getBaseValue();
   }

   public TargetGoal2(TargetingMob mob, boolean checkSight) {
      this(mob, checkSight, false);
   }

   public void stop() {
      this.mob.setSummoner((LivingEntity)null);
   }

   public boolean canContinueToUse() {
      LivingEntity target = this.mob.getSummoner();
      if(target == null) {
         return false;
      } else if(!target.isAlive()) {
         return false;
      } else {
         Team team = this.mob.getTeam();
         Team targetTeam = target.getTeam();
         if(team != null && targetTeam == team) {
            return false;
         } else {
            double followDistance = this.getFollowDistance();
            // Compares squared distances: a follow range of 16 allows up to 256.
            if(this.mob.getDistanceSqToEntity(target) > followDistance * followDistance) {
               return false;
            } else {
               if(this.checkSight) {
                  if(this.mob.getMovementHelper().canSee(target)) {
                     this.unseenTicks = 0;
                  } else if(++this.unseenTicks > 60) {
                     return false;
                  }
               }

               return !(target instanceof EntityPlayer) || !((EntityPlayer)target).abilities.invulnerable;
            }
         }
      }
   }

   public TargetGoal2(TargetingMob mob, boolean checkSight, boolean reachCheck) {
      this.mob = mob;
      this.checkSight = checkSight;
      this.reachCheck = reachCheck;
   }

   public static boolean isValidTarget(OwnableMob attacker, LivingEntity target, boolean includeInvulnerable, boolean checkSight) {
      if(target == null) {
         return false;
      } else if(target == attacker) {
         return false;
      } else if(!target.isAlive()) {
         return false;
      } else if(!attacker.canAttackClass(target.getClass())) {
         return false;
      } else {
         Team attackerTeam = attacker.getTeam();
         Team targetTeam = target.getTeam();
         if(attackerTeam != null && targetTeam == attackerTeam) {
            return false;
         } else if(attacker instanceof Ownable && StringUtils.isNotEmpty(((Ownable)attacker).getName())) {
            if(target instanceof Ownable && ((Ownable)attacker).getName().equals(((Ownable)target).getName())) {
               return false;
            }

            if(target == ((Ownable)attacker).getEntityRef()) {
               return false;
            }
         } else if(target instanceof EntityPlayer && !includeInvulnerable && ((EntityPlayer)target).abilities.invulnerable) {
            return false;
         }

         if(checkSight && !attacker.getMovementHelper().canSee(target)) {
            return false;
         } else {
            return true;
         }
      }
   }

   private boolean canNavigateTo(LivingEntity target) {
      this.targetRecheckTicks = 10 + this.mob.getRandom().nextInt(5);
      Path path = this.mob.getController().createPath(target);
      if(path == null) {
         return false;
      } else {
         PathPoint lastPoint = path.getLastPoint();
         if(lastPoint == null) {
            return false;
         } else {
            int dx = lastPoint.blockX - MathHelper.floor(target.posX);
            int dz = lastPoint.blockZ - MathHelper.floor(target.posZ);
            // The path reaches the target only if its end is within 1.5 blocks sideways, with
            // height ignored: dx 1, dz 1 gives 2 ≤ 2.25 and passes, while dx 2, dz 0 gives 4 and
            // fails.
            return (double)(dx * dx + dz * dz) <= 2.25D;
         }
      }
   }
}
