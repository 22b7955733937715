package unnamed;

/**
 * Large smoke (2.5 times the size).
 */
public class LargeSmokeParticleFactory implements ParticleEffectFactory {
   @Override
   public ParticleEffect createParticle(int id, World world, double x, double y, double z, double motionX, double motionY, double motionZ, int... params) {
      return new SmokeParticle(world, x, y, z, motionX, motionY, motionZ, 2.5F);
   }
}
