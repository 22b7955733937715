/*
 * Small projectile with a 0.3125 box that ignores damage and cannot be collided with. On the
 * server, a struck entity that accepts 5 damage is set on fire for 5 unless it is already burning.
 * A struck block gets the result of Blocks.snowLayer.getItemBlock() placed in the empty cell on
 * the hit face, and then the projectile dies.
 */
package unnamed;

public class ThrownSnowball extends AbstractProjectile {

   public ThrownSnowball(World worldIn) {
      super(worldIn);
      this.setSize(0.3125F, 0.3125F);
   }

   public ThrownSnowball(World worldIn, LivingEntity shooter, double accelX, double accelY, double accelZ) {
      super(worldIn, shooter, accelX, accelY, accelZ);
      this.setSize(0.3125F, 0.3125F);
   }

   public ThrownSnowball(World worldIn, double x, double y, double z, double accelX, double accelY, double accelZ) {
      super(worldIn, x, y, z, accelX, accelY, accelZ);
      this.setSize(0.3125F, 0.3125F);
   }

   @Override
   public boolean attackEntityFrom(DamageSource source, float amount) {
      return false;
   }

   @Override
   protected void onHit(HitResult movingObject) {
      if(!this.world.isRemote) {
         if(movingObject.entity != null) {
            if(movingObject.entity.attackEntityFrom(DamageSource.causeMobProjectileDamage(this, this.shooter), 5.0F)) {
               this.onEntityHit(this.shooter, movingObject.entity);
               if(!movingObject.entity.isBurning()) {
                  movingObject.entity.setFire(5);
               }
            }
         } else {
            boolean canPlace = true;
            // Only shooters that are OwnableMob check the game rule; a null shooter or any other
            // kind always places.
            if(this.shooter != null && this.shooter instanceof OwnableMob) {
               canPlace = this.world.getGameRules().getBoolean(SharedStrings.strings[0x7ee & 0x13ed]);
            }

            if(canPlace) {
               // Steps from the hit block toward the struck side and fills that cell only if it is
               // air.
               GridVector placePos = movingObject.getBlockPos().step(movingObject.side);
               if(this.world.isAirBlock(placePos)) {
                  this.world.setBlockState(placePos, Blocks.snowLayer.getItemBlock());
               }
            }
         }

         this.setDead();
      }

   }

   @Override
   public boolean canBeCollidedWith() {
      return false;
   }
}
