package unnamed;

/**
 * Flames.
 */
public class FlameParticleFactory implements ParticleEffectFactory {
   @Override
   public ParticleEffect createParticle(int id, World world, double x, double y, double z, double motionX, double motionY, double motionZ, int... params) {
      return new FlameParticle(world, x, y, z, motionX, motionY, motionZ);
   }
}
