package unnamed;

/**
 * Redstone dust; the colour comes as the motion (red 0 means full red), unless a custom colour
 * map for the wire's power level replaces it.
 */
public class RedstoneParticleFactory implements ParticleEffectFactory {
   @Override
   public ParticleEffect createParticle(int id, World world, double x, double y, double z, double motionX, double motionY, double motionZ, int... params) {
      float red = (float) motionX == 0.0F ? 1.0F : (float) motionX;
      SmokeParticle particle = new SmokeParticle(world, x, y, z, 0.0D, 0.0D, 0.0D, 1.0F);
      particle.setColor(red, (float) motionY, (float) motionZ);
      ColorMapManager.applyMapColor(particle, world, x, y, z);
      return particle;
   }
}
