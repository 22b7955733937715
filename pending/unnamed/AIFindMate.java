package unnamed;

public class AIFindMate extends Goal {
   private final EntityMinecart owner;
   private int timer;
   private Mob mate;

   @Override
   public void stop() {
      this.owner.setPumpkinEquipped(false);
      this.mate = null;
   }

   public AIFindMate(EntityMinecart owner) {
      this.owner = owner;
      this.setFlags(3);
   }

   @Override
   public boolean canUse() {
      if(!this.owner.World2.isDaytime()) {
         return false;
      } else if(this.owner.getRandom().nextInt(8000) != 0) {
         return false;
      } else {
         this.mate = (Mob)this.owner.World2.getEntitiesWithinAABBExcluding(Mob.class, this.owner.getEntityBoundingBox().grow(6.0D, 2.0D, 6.0D), this.owner);
         return this.mate != null;
      }
   }

   @Override
   public boolean canContinueToUse() {
      return this.timer > 0;
   }

   @Override
   public void start() {
      // Lasts 400 ticks. stop always takes the pumpkin off again.
      this.timer = 400;
      this.owner.setPumpkinEquipped(true);
   }

   @Override
   public void tick() {
      this.owner.getLookHelper().setLookAt(this.mate, 30.0F, 30.0F);
      --this.timer;
   }
}
