package unnamed;

/**
 * Crumbs of an item; params[0] is the item id.
 */
public class ItemCrackParticleFactory implements ParticleEffectFactory {
   @Override
   public ParticleEffect createParticle(int id, World world, double x, double y, double z, double motionX, double motionY, double motionZ, int... params) {
      return new ItemCrackParticle(world, x, y, z, motionX, motionY, motionZ, Item.byId(params[0]));
   }
}
