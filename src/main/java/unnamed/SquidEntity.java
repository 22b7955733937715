/*
 * Water mob whose tentacle cycle and body angles are animated in onLivingUpdate every living tick.
 * Its swimming direction is a random vector that SquidRandomMovementGoal sets. That vector is
 * scaled by a jet power that snaps to 1 late in each stroke and then decays, so the squid moves in
 * bursts. Only the server writes motion and wraps the cycle; it sends status 19 so clients restart
 * their tentacle angle. Out of water the squid falls under gravity and drag and its body tilts
 * toward -90.
 */
package unnamed;

public class SquidEntity extends AbstractTickingEntity {
   public float squidPitch;
   private float randomMotionY;
   private float flapStrength;
   public float bodyYaw;
   private float jetPower;
   public float prevBodyYaw;
   public float prevSquidPitch;
   public float rotationAngle;
   public float prevTentacleAngle;
   private float randomMotionZ;
   public float prevRotationAngle;
   private float randomMotionX;
   public float tentacleAngle;
   private float tentacleSpeed;

   @Override
   public boolean isAiEnabled() {
      // True only strictly between y 45 and sea level, and only if the superclass also agrees.
      return this.posY > 45.0D && this.posY < this.world.getSeaLevel() && super.isAiEnabled();
   }

   public void setRandomMotion(float x, float y, float z) {
      this.randomMotionX = x;
      this.randomMotionY = y;
      this.randomMotionZ = z;
   }

   public boolean hasRandomMotion() {
      return this.randomMotionX != 0.0F || this.randomMotionY != 0.0F || this.randomMotionZ != 0.0F;
   }

   @Override
   public void travel(float x, float y) {
      // Both inputs are ignored; movement uses the motion that onLivingUpdate has already set,
      // with no friction added here.
      this.moveEntity(this.motionX, this.motionY, this.motionZ);
   }

   @Override
   protected String getSpawnKey() {
      return null;
   }

   @Override
   protected float getSoundVolume() {
      return 0.4F;
   }

   @Override
   public float getEyeHeight() {
      return this.height * 0.5F;
   }

   @Override
   protected String getHurtSound() {
      return null;
   }

   @Override
   public boolean isInWater() {
      return this.world.handleMaterialAcceleration(this.getBoundingBox().grow(0.0D, -0.6000000238418579D, 0.0D), Material.WATER, this);
   }

   @Override
   protected Item getDropItem() {
      return null;
   }

   @Override
   protected void dropFewItems(boolean recentlyHit, int lootingLevel) {
      // nextInt(3 + looting) + 1 gives 1 to 3 + looting; for example looting 2 gives 1 to 5. Each
      // drop is a separate stack of one black dye.
      int count = this.random.nextInt(3 + lootingLevel) + 1;

      for(int i = 0; i < count; ++i) {
         this.entityDropItem(new ItemStack(Items.DYE, 1, DyeColor.BLACK.getDyeDamage()), 0.0F);
      }

   }

   @Override
   protected void applyEntityAttributes() {
      super.applyEntityAttributes();
      this.getAttribute(WorldSaveHelper.MAX_HEALTH).setBaseValue(10.0D);
   }

   @Override
   protected String getDeathSound() {
      return null;
   }

   // Status 19 restarts the tentacle cycle
   @Override
   public void handleStatusUpdate(byte status) {
      if (status == 19) {
         // Clients hold the angle at 2π until this status arrives from the server.
         this.tentacleAngle = 0.0F;
      } else {
         super.handleStatusUpdate(status);
      }

   }

   public SquidEntity(World world) {
      super(world);
      this.setSize(0.95F, 0.95F);
      // Seeding with the entity id makes the first tentacle speed the same for equal ids.
      this.random.setSeed(1 + this.getEntityId());
      // nextFloat is in [0,1), so 1/(r+1) is in (0.5,1] and the speed lands in (0.1,0.2]. One full
      // 2π cycle therefore takes about 32 to 63 ticks.
      this.tentacleSpeed = 1.0F / (this.random.nextFloat() + 1.0F) * 0.2F;
      this.tickerPrimary.addGoal(0, new SquidRandomMovementGoal(this));
   }

   @Override
   protected boolean canTriggerWalking() {
      return false;
   }

   @Override
   public void onLivingUpdate() {
      super.onLivingUpdate();
      // Last tick's values are saved before any change this tick.
      this.prevBodyYaw = this.bodyYaw;
      this.prevRotationAngle = this.rotationAngle;
      this.prevTentacleAngle = this.tentacleAngle;
      this.prevSquidPitch = this.squidPitch;
      this.tentacleAngle += this.tentacleSpeed;
      // The server subtracts 2π, redraws the speed with a 1-in-10 chance, and broadcasts status
      // 19.
      if (this.tentacleAngle > 6.283185307179586D) {
         if (this.world.isRemote) {
            this.tentacleAngle = 6.2831855F;
         } else {
            this.tentacleAngle = (float)(this.tentacleAngle - 6.283185307179586D);
            if (this.random.nextInt(10) == 0) {
               this.tentacleSpeed = 1.0F / (this.random.nextFloat() + 1.0F) * 0.2F;
            }

            this.world.setEntityState(this, (byte)19);
         }
      }

      if (this.inWater) {
         if (this.tentacleAngle < 3.1415927F) {
            // In the first half-cycle, progress runs from 0 to 1 and pitch is sin(p²π)·π/4; for
            // example p = 0.5 gives about 0.555. Past 0.75, jet and flap reset to 1; before that,
            // flap decays by 0.8 each tick.
            float progress = this.tentacleAngle / 3.1415927F;
            this.squidPitch = MathHelper.sin(progress * progress * 3.1415927F) * 3.1415927F * 0.25F;
            if (progress > 0.75D) {
               this.jetPower = 1.0F;
               this.flapStrength = 1.0F;
            } else {
               this.flapStrength *= 0.8F;
            }
         } else {
            // In the second half-cycle there is no pitch, and jet and flap decay by 0.9 and 0.99
            // each tick.
            this.squidPitch = 0.0F;
            this.jetPower *= 0.9F;
            this.flapStrength *= 0.99F;
         }

         if (!this.world.isRemote) {
            // Motion is the random vector times the decaying jet power, so thrust dies out between
            // strokes.
            this.motionX = this.randomMotionX * this.jetPower;
            this.motionY = this.randomMotionY * this.jetPower;
            this.motionZ = this.randomMotionZ * this.jetPower;
         }

         float horizontalSpeed = MathHelper.sqrt(this.motionX * this.motionX + this.motionZ * this.motionZ);
         // Yaw eases 10% of the way each tick toward the heading derived from the horizontal
         // motion.
         this.renderYawOffset += (-((float)MathHelper.atan2(this.motionX, this.motionZ)) * 180.0F / 3.1415927F - this.renderYawOffset) * 0.1F;
         this.rotationYaw = this.renderYawOffset;
         // Advances by 1.5π times flap strength each tick, so it stops once flap has decayed.
         this.rotationAngle = (float)(this.rotationAngle + 3.141592653589793D * this.flapStrength * 1.5D);
         // Body yaw eases toward the angle between horizontal speed and vertical motion.
         this.bodyYaw += (-((float)MathHelper.atan2(horizontalSpeed, this.motionY)) * 180.0F / 3.1415927F - this.bodyYaw) * 0.1F;
      } else {
         this.squidPitch = MathHelper.abs(MathHelper.sin(this.tentacleAngle)) * 3.1415927F * 0.25F;
         if (!this.world.isRemote) {
            // Horizontal motion is zeroed, then gravity of 0.08 and drag of 0.98 apply each tick.
            this.motionX = 0.0D;
            this.motionY -= 0.08D;
            this.motionY *= 0.9800000190734863D;
            this.motionZ = 0.0D;
         }

         // Eases 2% of the way each tick toward -90.
         this.bodyYaw = (float)(this.bodyYaw + (-90.0F - this.bodyYaw) * 0.02D);
      }

   }
}
