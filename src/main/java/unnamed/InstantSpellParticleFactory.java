package unnamed;

/**
 * Swirls of instant potions (their own sheet cells).
 */
public class InstantSpellParticleFactory implements ParticleEffectFactory {
   @Override
   public ParticleEffect createParticle(int id, World world, double x, double y, double z, double motionX, double motionY, double motionZ, int... params) {
      SpellParticle particle = new SpellParticle(world, x, y, z, motionX, motionY, motionZ);
      particle.setBaseTextureIndex(144);
      return particle;
   }
}
