package unnamed;

/**
 * Blobs popping out of lava.
 */
public class LavaParticleFactory implements ParticleEffectFactory {
   @Override
   public ParticleEffect createParticle(int id, World world, double x, double y, double z, double motionX, double motionY, double motionZ, int... params) {
      return new LavaParticle(world, x, y, z);
   }
}
