package unnamed;

/**
 * Dust kicked up from a block (sprinting, falling); keeps the given motion exactly. params[0] is the block state id.
 */
public class BlockDustParticleFactory implements ParticleEffectFactory {
   @Override
   public ParticleEffect createParticle(int id, World world, double x, double y, double z, double motionX, double motionY, double motionZ, int... params) {
      return new VelocityParticle(world, x, y, z, motionX, motionY, motionZ, (BlockState2) Block.getStateFromId(params[0]));
   }
}
