package unnamed;

/**
 * Glyphs flying into an enchanting table.
 */
public class EnchantmentTableParticleFactory implements ParticleEffectFactory {
   @Override
   public ParticleEffect createParticle(int id, World world, double x, double y, double z, double motionX, double motionY, double motionZ, int... params) {
      return new PortalParticle(world, x, y, z, motionX, motionY, motionZ, true);
   }
}
