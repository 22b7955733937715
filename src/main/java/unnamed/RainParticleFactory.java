package unnamed;

/**
 * Rain drops hitting the ground.
 */
public class RainParticleFactory implements ParticleEffectFactory {
   @Override
   public ParticleEffect createParticle(int id, World world, double x, double y, double z, double motionX, double motionY, double motionZ, int... params) {
      return new WaterParticle(world, x, y, z, motionX, motionY, motionZ, WaterParticle.DROP);
   }
}
