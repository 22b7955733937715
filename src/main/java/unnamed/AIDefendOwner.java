/*
 * A targeting goal for a Raider that, whenever hasTarget2 is true, takes getEntity as its target;
 * the base goal receives the player class and an 8-block range.
 */
package unnamed;

public class AIDefendOwner extends NearestTargetGoal4 {
   private final Raider owner;

   public AIDefendOwner(Raider owner) {
      super(owner, EntityPlayer.class, 8.0F);
      this.owner = owner;
   }

   @Override
   public boolean canUse() {
      if(this.owner.hasTarget2()) {
         this.target = this.owner.getEntity();
         return true;
      } else {
         return false;
      }
   }
}
