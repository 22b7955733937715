package unnamed;

/**
 * Crumbs of a block being hit or broken; params[0] is the block state id.
 */
public class BlockCrackParticleFactory implements ParticleEffectFactory {
   @Override
   public ParticleEffect createParticle(int id, World world, double x, double y, double z, double motionX, double motionY, double motionZ, int... params) {
      return new BlockParticle(world, x, y, z, motionX, motionY, motionZ, (BlockState2) Block.getStateFromId(params[0]));
   }
}
