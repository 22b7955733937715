package unnamed;

/**
 * Swirls around a mob with potion effects; the effect colour comes as the motion.
 */
public class MobSpellParticleFactory implements ParticleEffectFactory {
   @Override
   public ParticleEffect createParticle(int id, World world, double x, double y, double z, double motionX, double motionY, double motionZ, int... params) {
      SpellParticle particle = new SpellParticle(world, x, y, z, 0.0D, 0.0D, 0.0D);
      particle.setColor((float) motionX, (float) motionY, (float) motionZ);
      return particle;
   }
}
