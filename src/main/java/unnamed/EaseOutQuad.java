package unnamed;

public class EaseOutQuad extends TimedAnimation {
	@Override
	public float easeOut() {
		final float easeOut = super.easeOut();
		// Computes t(2 - t); raising to the power 1 leaves it unchanged, so 0.5 gives 0.75.
		return (float) Math.pow(easeOut * (2.0f - easeOut), 1.0);
	}

	public EaseOutQuad(final long duration) {
		super(duration);
	}

	/**
	 * For users that set the duration before each use (setTarget).
	 */
	public EaseOutQuad() {
		super(0L);
	}
}
