package unnamed;

/**
 * Slime crumbs of a jumping slime.
 */
public class SlimeParticleFactory implements ParticleEffectFactory {
   @Override
   public ParticleEffect createParticle(int id, World world, double x, double y, double z, double motionX, double motionY, double motionZ, int... params) {
      return new ItemCrackParticle(world, x, y, z, Items.slimeBall);
   }
}
