package unnamed;

/**
 * Note block notes; the pitch comes as motionX.
 */
public class NoteParticleFactory implements ParticleEffectFactory {
   @Override
   public ParticleEffect createParticle(int id, World world, double x, double y, double z, double motionX, double motionY, double motionZ, int... params) {
      return new NoteParticle(world, x, y, z, motionX);
   }
}
