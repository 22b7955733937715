/*
 * A target goal that fires once each time the mob's revenge timer changes, recording the mob's
 * revenge target through setSummoner. start copies the revenge timer into lastRevision, and canUse
 * compares against it so the goal does not repeat for the same event. When alertAllies is set,
 * start also passes the same target to nearby mobs of this mob's class. A nearby mob is skipped if
 * it is this mob, if it already has a summoner, if it is a teammate of the target, or if its class
 * is one of the ignored types.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;

public class AIAlertAllies extends TargetGoal2 {
   private final boolean alertAllies;
   private final Class[] ignoredTypes;
   private int lastRevision;

   public AIAlertAllies(TargetingMob mob, boolean alertAllies, Class... ignoredTypes) {
      super(mob, false);
      this.alertAllies = alertAllies;
      this.ignoredTypes = ignoredTypes;
      this.setFlags(1);
   }

   @Override
   public void start() {
      this.mob.setSummoner(this.mob.getRevengeTarget());
      this.lastRevision = this.mob.getRevengeTimer();
      if(this.alertAllies) {
         double ds = this.getFollowDistance();
         // The box is the mob's one-block cell grown by the follow distance sideways and by 10
         // blocks vertically. For example, a follow distance of 16 gives a box about 33 wide and
         // 21 tall.
         List list = this.mob.world.getEntitiesWithinAABB(this.mob.getClass(), (new BoundingBox(this.mob.posX, this.mob.posY, this.mob.posZ, this.mob.posX + 1.0D, this.mob.posY + 1.0D, this.mob.posZ + 1.0D)).grow(ds, 10.0D, ds));
         Iterator iterator = list.iterator();

         while(iterator.hasNext()) {
            TargetingMob other = (TargetingMob)iterator.next();
            if(this.mob != other && other.getSummoner() == null && !other.isTeammate(this.mob.getRevengeTarget())) {
               boolean ignored = false;
               Class[] aclass = this.ignoredTypes;
               int i = aclass.length;

               for(int j = 0; j < i; ++j) {
                  Class oclass1 = aclass[j];
                  // The comparison is on exact classes, so subclasses of an ignored type are still
                  // alerted.
                  if(other.getClass() == oclass1) {
                     ignored = true;
                     break;
                  }
               }

               if(!ignored) {
                  this.alertEntity(other, this.mob.getRevengeTarget());
               }
            }
         }
      }

      super.start();
   }

   /**
    * Subclasses can override this to alert mobs differently; this version just makes the target
    * the other mob's summoner.
    */
   protected void alertEntity(TargetingMob mob, Entity target) {
      mob.setSummoner((LivingEntity) target);
   }

   @Override
   public boolean canUse() {
      // The goal starts only for a revenge event not yet handled and only if the base goal's
      // canAttack accepts the revenge target.
      return this.mob.getRevengeTimer() != this.lastRevision && this.canAttack(this.mob.getRevengeTarget(), false);
   }
}
