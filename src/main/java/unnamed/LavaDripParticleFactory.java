package unnamed;

/**
 * BlockWall dripping under blocks.
 */
public class LavaDripParticleFactory implements ParticleEffectFactory {
   @Override
   public ParticleEffect createParticle(int id, World world, double x, double y, double z, double motionX, double motionY, double motionZ, int... params) {
      return new DripParticle(world, x, y, z, true);
   }
}
