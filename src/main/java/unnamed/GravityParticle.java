/*
 * A small dark-gray particle that moves by its motion each tick, keeps 99% of its motion per tick
 * and dies when its lifetime runs out. tickMotion adds no gravity term.
 */
package unnamed;

public class GravityParticle extends ParticleEffect {
   @Override
   public void tickMotion() {
      this.prevPosX = this.posX;
      this.prevPosY = this.posY;
      this.prevPosZ = this.posZ;
      this.move(this.motionX, this.motionY, this.motionZ);
      this.motionX *= 0.99D;
      this.motionY *= 0.99D;
      this.motionZ *= 0.99D;
      // The post-decrement means the check sees the old value. A lifetime of 0 dies on the first
      // tick, and a lifetime of 1 dies on the second.
      if (this.lifetime-- <= 0) {
         this.setDead();
      }

   }

   protected GravityParticle(World world, double x, double y, double z, double motionX, double motionY, double motionZ) {
      super(world, x, y, z, motionX, motionY, motionZ);
      float shade = random.nextFloat() * 0.1F + 0.2F;
      this.red = shade;
      this.green = shade;
      this.blue = shade;
      this.setTextureIndex(0);
      this.setSize(0.02F, 0.02F);
      this.particleScale *= random.nextFloat() * 0.6F + 0.5F;
      // The incoming motion is scaled to about 2%, so 1.0 becomes roughly 0.02.
      this.motionX *= 0.019999999552965164D;
      this.motionY *= 0.019999999552965164D;
      this.motionZ *= 0.019999999552965164D;
      // Lifetime falls between about 20 and 100 ticks. A random value of 0 gives 20/0.2 = 100, and
      // a value near 1 gives 20/1.0 = 20.
      this.lifetime = (int)(20.0D / (Math.random() * 0.8D + 0.2D));
      this.canCollide = true;
   }
}
