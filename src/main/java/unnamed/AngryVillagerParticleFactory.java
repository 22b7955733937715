package unnamed;

/**
 * An angry cloud over a villager (the heart particle on the next sheet cell).
 */
public class AngryVillagerParticleFactory implements ParticleEffectFactory {
   @Override
   public ParticleEffect createParticle(int id, World world, double x, double y, double z, double motionX, double motionY, double motionZ, int... params) {
      HeartParticle particle = new HeartParticle(world, x, y + 0.5D, z, motionX, motionY, motionZ, 1.0F);
      particle.setTextureIndex(81);
      particle.setColor(1.0F, 1.0F, 1.0F);
      return particle;
   }
}
