package unnamed;

/**
 * The emitter of a big explosion.
 */
public class HugeExplosionParticleFactory implements ParticleEffectFactory {
   @Override
   public ParticleEffect createParticle(int id, World world, double x, double y, double z, double motionX, double motionY, double motionZ, int... params) {
      return new HugeExplosionParticle(world, x, y, z);
   }
}
