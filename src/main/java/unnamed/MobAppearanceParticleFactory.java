package unnamed;

/**
 * The elder guardian appearing in front of the player it curses.
 */
public class MobAppearanceParticleFactory implements ParticleEffectFactory {
   @Override
   public ParticleEffect createParticle(int id, World world, double x, double y, double z, double motionX, double motionY, double motionZ, int... params) {
      return new MobAppearanceParticle(world, x, y, z);
   }
}
