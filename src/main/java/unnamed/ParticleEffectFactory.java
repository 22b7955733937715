package unnamed;

/**
 * Makes the particle for one particle id; the particle manager keeps one factory per id. The params
 * are the particle type's arguments (item or block ids), empty for most types.
 */
public interface ParticleEffectFactory {
    ParticleEffect createParticle(int id, World world, double x, double y, double z, double motionX, double motionY, double motionZ, int... params);
}
