/*
 * Explosive projectile: on the server, a hit deals 6 damage to any struck entity, then an
 * explosion of strength fireballPower goes off at its position and the projectile dies. The power
 * survives saving and loading.
 */
package unnamed;

public class ThrownFireball extends AbstractProjectile {
   /**
    * Explosion strength, 1 unless it is set or loaded.
    */
   public int fireballPower = 1;

   public ThrownFireball(World worldIn) {
      super(worldIn);
   }

   public ThrownFireball(World worldIn, double x, double y, double z, double accelX, double accelY, double accelZ) {
      super(worldIn, x, y, z, accelX, accelY, accelZ);
   }

   public ThrownFireball(World worldIn, LivingEntity shooter, double accelX, double accelY, double accelZ) {
      super(worldIn, shooter, accelX, accelY, accelZ);
   }

   @Override
   protected void onHit(HitResult movingObject) {
      if(!this.world.isRemote) {
         if(movingObject.entity != null) {
            movingObject.entity.attackEntityFrom(DamageSource.causeMobProjectileDamage(this, this.shooter), 6.0F);
            this.onEntityHit(this.shooter, movingObject.entity);
         }

         // A single game-rule lookup drives both boolean flags of the explosion.
         boolean griefing = this.world.getGameRules().getBoolean(SharedStrings.strings[0xbec & 0x23ec]);
         this.world.createExplosion(null, this.posX, this.posY, this.posZ, (float)this.fireballPower, griefing, griefing);
         this.setDead();
      }

   }

   @Override
   public void writeEntityToNBT(CompoundTag tagCompound) {
      super.writeEntityToNBT(tagCompound);
      tagCompound.putInt(FireballStrings.values[0x225d & ~0x6132], this.fireballPower);
   }

   @Override
   public void readEntityFromNBT(CompoundTag tagCompound) {
      super.readEntityFromNBT(tagCompound);
      // The power is read only when the key holds a tag of type 99; otherwise the current value (1
      // by default) stays.
      if(tagCompound.hasType(FireballStrings.values[0x75d & 0x42cf], 99)) {
         this.fireballPower = tagCompound.getInt(FireballStrings.values[0x4a5f & ~0x7db2]);
      }

   }
}
