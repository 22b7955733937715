/*
 * Pool entry with a fixed weight whose value is a new SoundParams built from the stored parameters
 * on every call.
 */
package unnamed;

public class ConstantWeightedEntry implements Holder {

	private final int weight;
	private final SoundParams params;

	ConstantWeightedEntry(SoundParams params, int weight) {
		this.params = params;
		this.weight = weight;
	}

	@Override
	public int getIndex() {
		return this.weight;
	}

	public SoundParams getRandomSound() {
		return new SoundParams(this.params);
	}

	@Override
	public Object getValue() {
		return this.getRandomSound();
	}
}
