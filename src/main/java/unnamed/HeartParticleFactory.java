package unnamed;

/**
 * Hearts.
 */
public class HeartParticleFactory implements ParticleEffectFactory {
   @Override
   public ParticleEffect createParticle(int id, World world, double x, double y, double z, double motionX, double motionY, double motionZ, int... params) {
      return new HeartParticle(world, x, y, z, motionX, motionY, motionZ, 1.0F);
   }
}
