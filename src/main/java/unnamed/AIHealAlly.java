/*
 * Lets a Raider with a negative step count, in daytime, pick an iron golem within 6 by 2 by 6
 * blocks whose pumpkin timer is positive. The Raider looks at that golem and, at a random moment,
 * walks up to it; once within 2 blocks it calls setPumpkinEquipped(false) on the golem. The goal
 * lasts while the golem's pumpkin timer stays positive.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;

public class AIHealAlly extends Goal {
   private final Raider owner;
   private IronGolem target;
   private boolean attacking;
   private int attackTick;

   public AIHealAlly(Raider owner) {
      this.owner = owner;
      this.setFlags(3);
   }

   @Override
   public boolean canUse() {
      if(this.owner.getStepCount() >= 0) {
         return false;
      } else if(!this.owner.world.isDaytime()) {
         return false;
      } else {
         List list = this.owner.world.getEntitiesWithinAABB(IronGolem.class, this.owner.getBoundingBox().grow(6.0D, 2.0D, 6.0D));
         if(list.isEmpty()) {
            return false;
         } else {
            Iterator iterator = list.iterator();

            while(iterator.hasNext()) {
               IronGolem cart = (IronGolem)iterator.next();
               // The first golem with a positive pumpkin timer is taken, not the nearest one.
               if(cart.getPumpkinTimer() > 0) {
                  this.target = cart;
                  break;
               }
            }

            return this.target != null;
         }
      }
   }

   @Override
   public void start() {
      // Picks a random tick from 0 to 319. Movement starts only when the golem's timer equals that
      // value exactly; if it never does, the Raider only looks.
      this.attackTick = this.owner.getRandom().nextInt(320);
      this.attacking = false;
      // Stops the golem's own navigation so that it stays in place.
      this.target.getController().stop();
   }

   @Override
   public void stop() {
      this.target = null;
      this.owner.getController().stop();
   }

   @Override
   public boolean canContinueToUse() {
      return this.target.getPumpkinTimer() > 0;
   }

   @Override
   public void tick() {
      this.owner.getJumpHelper().setLookAt(this.target, 30.0F, 30.0F);
      if(this.target.getPumpkinTimer() == this.attackTick) {
         this.owner.getController().moveToEntity(this.target, 0.5D);
         this.attacking = true;
      }

      // A squared distance of 4 is 2 blocks.
      if(this.attacking && this.owner.getDistanceSqToEntity(this.target) < 4.0D) {
         this.target.setPumpkinEquipped(false);
         this.owner.getController().stop();
      }

   }
}
