/*
 * Mutable settings for one variant, with defaults kept when the JSON omits a field: volume, pitch
 * and weight 1, not streamed and FILE type. The name has no default and stays null until set.
 */
package unnamed;

public class VariantEntry {

	private float volume = 1.0F;

	private float pitch = 1.0F;

	private int weight = 1;

	private boolean stream = false;

	private String name;

	/**
	 * FILE names a sound file; EVENT names another pool that PackLoader links by reference.
	 */
	private VariantType type = VariantType.FILE;

	public float getVolume() {
		return this.volume;
	}

	public void setStream(boolean stream) {
		this.stream = stream;
	}

	public int getWeight() {
		return this.weight;
	}

	public void setWeight(int weight) {
		this.weight = weight;
	}

	public boolean isStream() {
		return this.stream;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPitch(float pitch) {
		this.pitch = pitch;
	}

	public VariantType getType() {
		return this.type;
	}

	public void setVolume(float volume) {
		this.volume = volume;
	}

	public float getPitch() {
		return this.pitch;
	}

	public void setType(VariantType type) {
		this.type = type;
	}

	public String getName() {
		return this.name;
	}
}
