/*
 * Particle that is updated each tick and reports when it has frozen.
 */
package unnamed;

public interface ParticleFrame extends Tickable, Particle {
	boolean isFrozen();
}
