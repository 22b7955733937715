/*
 * Movement for mobs that ignore falling and cannot be collided with. Motion is damped by 0.8 in
 * water, 0.5 in lava, and elsewhere by 0.91, times the slipperiness of the block below when on
 * ground. Ground acceleration grows as friction falls, and the horizontal distance moved drives
 * the limb swing values.
 */
package unnamed;

public abstract class WalkingMob extends OwnableMob {
   @Override
   public void travel(float strafe, float forward) {
      if (this.isInWater()) {
         this.moveFlying(strafe, forward, 0.02F);
         this.moveEntity(this.motionX, this.motionY, this.motionZ);
         this.motionX *= 0.800000011920929D;
         this.motionY *= 0.800000011920929D;
         this.motionZ *= 0.800000011920929D;
      } else if (this.isInLava()) {
         this.moveFlying(strafe, forward, 0.02F);
         this.moveEntity(this.motionX, this.motionY, this.motionZ);
         this.motionX *= 0.5D;
         this.motionY *= 0.5D;
         this.motionZ *= 0.5D;
      } else {
         float friction = 0.91F;
         if (this.onGround) {
            friction = this.world
                  .getBlockState(new GridVector(MathHelper.floor(this.posX),
                        MathHelper.floor(this.getBoundingBox().minY) - 1,
                        MathHelper.floor(this.posZ)))
                  .getBlock().slipperiness * 0.91F;
         }

         // Example: slipperiness 0.6 gives friction 0.546, whose cube is about 0.16277, so speed
         // is about 0.1; icier blocks give less acceleration.
         float speed =
               this.onGround ? 0.1F * (0.16277136F / (friction * friction * friction)) : 0.02F;
         this.moveFlying(strafe, forward, speed);
         // Friction is looked up again before the move and used as the damping afterward.
         friction = 0.91F;
         if (this.onGround) {
            friction = this.world
                  .getBlockState(new GridVector(MathHelper.floor(this.posX),
                        MathHelper.floor(this.getBoundingBox().minY) - 1,
                        MathHelper.floor(this.posZ)))
                  .getBlock().slipperiness * 0.91F;
         }

         this.moveEntity(this.motionX, this.motionY, this.motionZ);
         this.motionX *= friction;
         this.motionY *= friction;
         this.motionZ *= friction;
      }

      this.prevLimbSwingAmount = this.limbSwingAmount;
      double dx = this.posX - this.prevPosX;
      double dz = this.posZ - this.prevPosZ;
      // Horizontal distance times 4, capped at 1; swing amount then eases 40% toward it, e.g. from
      // 0 to 0.4 when moving 0.25 or more.
      float moved = MathHelper.sqrt(dx * dx + dz * dz) * 4.0F;
      if (moved > 1.0F) {
         moved = 1.0F;
      }

      this.limbSwingAmount = this.limbSwingAmount
            + (moved - this.limbSwingAmount) * 0.4F;
      this.limbSwing += this.limbSwingAmount;
   }

   @Override
   public void fall(float distance, float multiplier) {
   }

   @Override
   public boolean canBeCollidedWith() {
      return false;
   }

   @Override
   protected void updateFallState(double y, boolean grounded, Block block,
         GridVector pos) {
   }

   public WalkingMob(World world) {
      super(world);
   }
}
