package unnamed;

/**
 * Magic (enchanted hit) sparks: the crit spark, bluish and on the next sheet cell.
 */
public class MagicCritParticleFactory implements ParticleEffectFactory {
   @Override
   public ParticleEffect createParticle(int id, World world, double x, double y, double z, double motionX, double motionY, double motionZ, int... params) {
      CritParticle particle = new CritParticle(world, x, y, z, motionX, motionY, motionZ, 1.0F);
      particle.setColor(particle.red * 0.3F, particle.green * 0.8F, particle.blue);
      particle.setTextureIndex(66);
      return particle;
   }
}
