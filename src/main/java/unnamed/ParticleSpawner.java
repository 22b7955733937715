package unnamed;

import java.util.Random;

/**
 * Keeps at most one particle alive and waits a random cooldown between spawns.
 */
public class ParticleSpawner implements Tickable {
	private Particle particle;
	private int cooldown;
	private final GameClient client;
	private final Random random;

	public ParticleSpawner(GameClient client) {
		this.random = new Random();
		this.cooldown = 100;
		this.client = client;

	}

	public void spawn(RenderMode info) {
		this.particle = ParticleFactory.createDefault(info.getTexture());
		this.client.getSoundHandler().playSound(this.particle);
		// The cooldown is maxed so no countdown happens while a particle exists; tick resets it on
		// despawn.
		this.cooldown = Integer.MAX_VALUE;
	}

	@Override
	public void tick() {
		RenderMode info = this.client.getRenderMode();
		if (this.particle != null) {
			// if the texture changed
			if (!info.getTexture().equals(particle.getTexture())) {
				this.client.getSoundHandler().stopSound(this.particle);
				// Shorter delay before the next spawn when the texture changed.
				this.cooldown = MathHelper.nextBetween(random, 0, info.getMinDelay() / 2);
			}

			// if particle is despawned
			if (!this.client.getSoundHandler().isPlaying(this.particle)) {
				this.particle = null;
				// keep the shorter of a new random delay and the current one
				this.cooldown = Math.min(MathHelper.nextBetween(random, info.getMinDelay(), info.getMaxDelay()), this.cooldown);
			}
		}

		if (this.particle == null) {
			// Post-decrement: a cooldown of 0 spawns on this tick.
			if (this.cooldown-- <= 0) {
				spawn(info);
			}
		}
	}

	public void reset() {
		// despawn particle if possible.
		if (this.particle != null) {
			this.client.getSoundHandler().stopSound(this.particle);
			this.particle = null;
			// A zero cooldown makes the next tick spawn again at once.
			this.cooldown = 0;
		}
	}
}
