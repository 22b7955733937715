/*
 * Projectile that, on hitting an entity, deals 3 damage to a Blaze and 0 to anything else. It
 * spawns 8 particles on both client and server and is removed on the server.
 */
package unnamed;

public class ThrownPotion3 extends AbstractArrow {
   public ThrownPotion3(World worldIn) {
      super(worldIn);
   }

   public ThrownPotion3(World worldIn, LivingEntity thrower) {
      super(worldIn, thrower);
   }

   public ThrownPotion3(World worldIn, double x, double y, double z) {
      super(worldIn, x, y, z);
   }

   @Override
   protected void onHit(HitResult movingObject) {
      if(movingObject.entity != null) {
         int damage = 0;
         if(movingObject.entity instanceof Blaze) {
            damage = 3;
         }

         // A zero-damage attack is still made against targets that are not a Blaze.
         movingObject.entity.attackEntityFrom(DamageSource.causeThornsDamage(this, this.getShooter()), (float)damage);
      }

      for(int particle = 0; particle < 8; ++particle) {
         this.world.spawnParticle(ParticleType.SNOWBALL, this.posX, this.posY, this.posZ, 0.0D, 0.0D, 0.0D, new int[0]);
      }

      if(!this.world.isRemote) {
         this.setDead();
      }

   }
}
