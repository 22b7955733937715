/*
 * In daytime, with a 1-in-8000 chance per check, the golem picks the nearest Raider within 6
 * blocks sideways and 2 vertically. It then calls setPumpkinEquipped(true) and looks at that
 * Raider for 400 ticks. stop calls setPumpkinEquipped(false) and clears the Raider.
 */
package unnamed;

public class AIFindMate extends Goal {
   private final IronGolem owner;
   private int timer;
   private Raider mate;

   @Override
   public void stop() {
      this.owner.setPumpkinEquipped(false);
      this.mate = null;
   }

   public AIFindMate(IronGolem owner) {
      this.owner = owner;
      this.setFlags(3);
   }

   @Override
   public boolean canUse() {
      if(!this.owner.world.isDaytime()) {
         return false;
      } else if(this.owner.getRandom().nextInt(8000) != 0) {
         return false;
      } else {
         // The search box grows 6 blocks on X and Z and 2 on Y, and the golem itself is passed so
         // it is not picked.
         this.mate = (Raider)this.owner.world.findNearestEntity(Raider.class, this.owner.getBoundingBox().grow(6.0D, 2.0D, 6.0D), this.owner);
         return this.mate != null;
      }
   }

   @Override
   public boolean canContinueToUse() {
      return this.timer > 0;
   }

   @Override
   public void start() {
      this.timer = 400;
      this.owner.setPumpkinEquipped(true);
   }

   @Override
   public void tick() {
      this.owner.getJumpHelper().setLookAt(this.mate, 30.0F, 30.0F);
      --this.timer;
   }
}
