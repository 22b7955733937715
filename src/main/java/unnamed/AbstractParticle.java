/*
 * Particle base that adds a frozen flag, starting false, which the shown subclasses set from their
 * tick logic.
 */
package unnamed;

public abstract class AbstractParticle extends BaseParticle implements ParticleFrame {
	protected boolean frozen = false;

    protected AbstractParticle(ResourceLocation resource) {
        super(resource);
    }

    @Override
    public boolean isFrozen() {
        return this.frozen;
    }
}
