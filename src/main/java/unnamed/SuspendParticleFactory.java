package unnamed;

/**
 * Specks hanging in water.
 */
public class SuspendParticleFactory implements ParticleEffectFactory {
   @Override
   public ParticleEffect createParticle(int id, World world, double x, double y, double z, double motionX, double motionY, double motionZ, int... params) {
      return new SuspendParticle(world, x, y, z, motionX, motionY, motionZ);
   }
}
