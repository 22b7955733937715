/*
 * Creates a FlatParticle showing the barrier block's item at the given position. Motion, id and
 * params are ignored.
 */
package unnamed;

public class FlatParticleFactory implements ParticleEffectFactory {
   @Override
   public ParticleEffect createParticle(int id, World world, double x, double y, double z, double motionX, double motionY, double motionZ, int... params) {
      return new FlatParticle(world, x, y, z, Item.fromKey(Blocks.BARRIER));
   }
}
