/*
 * Lets a mob with a negative step count follow the nearest mob of its class whose step count is
 * zero or more, within 8 blocks sideways and 4 vertically. The goal lasts while the follower is
 * still negative, the target is alive, and the distance stays between 3 and 16 blocks. It repaths
 * every 10 ticks.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;

public class AIFollowNearestFriend extends Goal {
   AbstractTimedMob target;
   AbstractTimedMob owner;
   double speed;
   private int cooldown;

   @Override
   public void stop() {
      this.target = null;
   }

   public AIFollowNearestFriend(AbstractTimedMob owner, double speed) {
      this.owner = owner;
      this.speed = speed;
   }

   @Override
   public void start() {
      this.cooldown = 0;
   }

   @Override
   public boolean canUse() {
      if(this.owner.getStepCount() >= 0) {
         return false;
      } else {
         List list = this.owner.world.getEntitiesWithinAABB(this.owner.getClass(), this.owner.getBoundingBox().grow(8.0D, 4.0D, 8.0D));
         AbstractTimedMob mob = null;
         double d0 = Double.MAX_VALUE;
         Iterator iterator = list.iterator();

         while(iterator.hasNext()) {
            AbstractTimedMob t = (AbstractTimedMob)iterator.next();
            // The owner's own step count is negative, so it is never chosen. The <= test gives
            // ties to the later candidate.
            if(t.getStepCount() >= 0) {
               double d1 = this.owner.getDistanceSqToEntity(t);
               if(d1 <= d0) {
                  d0 = d1;
                  mob = t;
               }
            }
         }

         if(mob == null) {
            return false;
         } else if(d0 < 9.0D) {
            return false;
         } else {
            this.target = mob;
            return true;
         }
      }
   }

   @Override
   public boolean canContinueToUse() {
      if(this.owner.getStepCount() >= 0) {
         return false;
      } else if(!this.target.isAlive()) {
         return false;
      } else {
         double d0 = this.owner.getDistanceSqToEntity(this.target);
         return d0 >= 9.0D && d0 <= 256.0D;
      }
   }

   @Override
   public void tick() {
      // start sets cooldown to 0, so the first tick paths at once.
      if(--this.cooldown <= 0) {
         this.cooldown = 10;
         this.owner.getController().moveToEntity(this.target, this.speed);
      }

   }
}
