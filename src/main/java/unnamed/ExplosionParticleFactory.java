package unnamed;

/**
 * Light puffs of an explosion.
 */
public class ExplosionParticleFactory implements ParticleEffectFactory {
   @Override
   public ParticleEffect createParticle(int id, World world, double x, double y, double z, double motionX, double motionY, double motionZ, int... params) {
      return new ExplosionParticle(world, x, y, z, motionX, motionY, motionZ);
   }
}
