package unnamed;

/**
 * Footprints.
 */
public class FootstepParticleFactory implements ParticleEffectFactory {
   @Override
   public ParticleEffect createParticle(int id, World world, double x, double y, double z, double motionX, double motionY, double motionZ, int... params) {
      return new FootstepParticle(world, x, y, z);
   }
}
