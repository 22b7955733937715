/*
 * Passes position and motion unchanged into a new GravityParticle. The id and params are unused.
 */
package unnamed;

public class GravityParticleFactory implements ParticleEffectFactory {
   @Override
   public ParticleEffect createParticle(int id, World world, double x, double y, double z, double motionX, double motionY, double motionZ, int... params) {
      return new GravityParticle(world, x, y, z, motionX, motionY, motionZ);
   }
}
