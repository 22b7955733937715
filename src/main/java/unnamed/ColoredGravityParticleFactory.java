/*
 * Builds a GravityParticle at the given position and motion, then gives it texture index 82 and
 * full white color. The id and params are not used.
 */
package unnamed;

public class ColoredGravityParticleFactory implements ParticleEffectFactory {
   @Override
   public ParticleEffect createParticle(int id, World world, double x, double y, double z, double motionX, double motionY, double motionZ, int... params) {
      ParticleEffect particle = new GravityParticle(world, x, y, z, motionX, motionY, motionZ);
      particle.setTextureIndex(82);
      particle.setColor(1.0F, 1.0F, 1.0F);
      return particle;
   }
}
