package unnamed;

/**
 * White clouds (a white smoke puff).
 */
public class CloudParticleFactory implements ParticleEffectFactory {
   @Override
   public ParticleEffect createParticle(int id, World world, double x, double y, double z, double motionX, double motionY, double motionZ, int... params) {
      SmokeParticle particle = new SmokeParticle(world, x, y, z, motionX, motionY, motionZ, 2.5F);
      particle.setColor(1.0F, 1.0F, 1.0F);
      return particle;
   }
}
