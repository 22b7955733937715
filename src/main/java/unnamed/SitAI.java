/*
 * Keeps a tamed mob sitting while it is on ground, out of lava and its sitting flag is set. With
 * no owner it sits whatever the flag says. If the owner is within 12 blocks (144 squared) and has
 * a revenge target, it stands up.
 */
package unnamed;

public class SitAI extends Goal {
   private final OwnableEntity mob;
   private boolean sitting;

   public void stop() {
      this.mob.setSitting(false);
   }

   public boolean canUse() {
      if(!this.mob.isTamed()) {
         return false;
      } else if(this.mob.isInLava()) {
         return false;
      } else if(!this.mob.onGround) {
         return false;
      } else {
         LivingEntity owner = this.mob.getOwner();
         return owner == null?  true:  (this.mob.getDistanceSqToEntity(owner) < 144.0D && owner.getRevengeTarget() != null?  false:  this.sitting);
      }
   }

   public void setSitting(boolean sitting) {
      this.sitting = sitting;
   }

   public SitAI(OwnableEntity mob) {
      this.mob = mob;
      this.setFlags(5);
   }

   public void start() {
      this.mob.getController().stop();
      this.mob.setSitting(true);
   }
}
