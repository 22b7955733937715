/*
 * A BlockParticle that reassigns the given motion after the super constructor runs, so the
 * particle keeps the caller's velocity exactly.
 */
package unnamed;

public class VelocityParticle extends BlockParticle {
   protected VelocityParticle(World world, double x, double y, double z, double motionX, double motionY, double motionZ, BlockState2 state) {
      super(world, x, y, z, motionX, motionY, motionZ, state);
      this.motionX = motionX;
      this.motionY = motionY;
      this.motionZ = motionZ;
   }
}
