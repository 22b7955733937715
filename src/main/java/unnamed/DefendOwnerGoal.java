/*
 * Holds the mob still while the player returned by getEntity is within 4 blocks (16 squared) and
 * has an AbstractContainer as its activeInteraction. The mob must be alive, on ground, out of lava
 * and not riding. stop detaches that player through onAttach(null).
 */
package unnamed;

public class DefendOwnerGoal extends Goal {
   private final Raider mob;

   public void start() {
      this.mob.getController().stop();
   }

   public boolean canUse() {
      if(!this.mob.isAlive()) {
         return false;
      } else if(this.mob.isInLava()) {
         return false;
      } else if(!this.mob.onGround) {
         return false;
      } else if(this.mob.isRiding()) {
         return false;
      } else {
         EntityPlayer owner = this.mob.getEntity();
         return owner == null?  false:(this.mob.getDistanceSqToEntity(owner) > 16.0D?  false:owner.activeInteraction instanceof AbstractContainer);
      }
   }

   public void stop() {
      this.mob.onAttach((EntityPlayer)null);
   }

   public DefendOwnerGoal(Raider mob) {
      this.mob = mob;
      this.setFlags(5);
   }
}
