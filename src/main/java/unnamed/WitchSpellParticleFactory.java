package unnamed;

/**
 * Purple swirls of a witch.
 */
public class WitchSpellParticleFactory implements ParticleEffectFactory {
   @Override
   public ParticleEffect createParticle(int id, World world, double x, double y, double z, double motionX, double motionY, double motionZ, int... params) {
      SpellParticle particle = new SpellParticle(world, x, y, z, motionX, motionY, motionZ);
      particle.setBaseTextureIndex(144);
      float shade = world.rand.nextFloat() * 0.5F + 0.35F;
      particle.setColor(shade, 0.0F, shade);
      return particle;
   }
}
