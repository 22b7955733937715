package unnamed;

/**
 * Faint swirls of effects from a beacon; the colour comes as the motion.
 */
public class AmbientMobSpellParticleFactory implements ParticleEffectFactory {
   @Override
   public ParticleEffect createParticle(int id, World world, double x, double y, double z, double motionX, double motionY, double motionZ, int... params) {
      SpellParticle particle = new SpellParticle(world, x, y, z, 0.0D, 0.0D, 0.0D);
      particle.setAlpha(0.15F);
      particle.setColor((float) motionX, (float) motionY, (float) motionZ);
      return particle;
   }
}
