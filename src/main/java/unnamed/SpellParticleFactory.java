package unnamed;

/**
 * KeyMapping swirls.
 */
public class SpellParticleFactory implements ParticleEffectFactory {
   @Override
   public ParticleEffect createParticle(int id, World world, double x, double y, double z, double motionX, double motionY, double motionZ, int... params) {
      return new SpellParticle(world, x, y, z, motionX, motionY, motionZ);
   }
}
