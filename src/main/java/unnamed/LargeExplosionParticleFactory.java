package unnamed;

/**
 * One large explosion flash; its size comes as motionX.
 */
public class LargeExplosionParticleFactory implements ParticleEffectFactory {
   @Override
   public ParticleEffect createParticle(int id, World world, double x, double y, double z, double motionX, double motionY, double motionZ, int... params) {
      return new LargeExplosionParticle(world, x, y, z, motionX);
   }
}
