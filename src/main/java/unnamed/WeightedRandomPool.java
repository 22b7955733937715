/*
 * Named collection of weighted holders that picks one by weight and scales the chosen sound by its
 * own pitch and volume factors. Its weight is the sum of its entries' weights, so a
 * PoolReferenceEntry pointing at it carries the whole pool's weight.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.util.List;
import java.util.Random;

public class WeightedRandomPool implements Holder {

	private final Random random;
	private final List<Holder<SoundParams>> entries;
	private final double pitch;
	private final SoundCategory category;
	private final ResourceLocation location;
	private final double volume;

	public ResourceLocation getLocation() {
		return this.location;
	}

	public SoundCategory getCategory() {
		return this.category;
	}

	/**
	 * Draws r in [0, total) and subtracts weights in order until r goes negative. With weights 1
	 * and 3, r = 0 picks the first and r = 1 to 3 the second. An empty pool or a zero total
	 * returns EMPTY_MODEL unscaled.
	 */
	public SoundParams getRandomSound() {
		int total = this.getIndex();
		if (!this.entries.isEmpty() && total != 0) {
			int nextInt = this.random.nextInt(total);

			for (Holder entry : this.entries) {
				nextInt -= entry.getIndex();
				if (nextInt < 0) {
					SoundParams sound = (SoundParams) entry.getValue();
					// Scales the returned object itself; PackLoader builds pools with both factors
					// at 1.0.
					sound.setPitch(sound.getPitch() * this.pitch);
					sound.setGain(sound.getGain() * this.volume);
					return sound;
				}
			}
			return PackLoader.EMPTY_MODEL;
		} else {
			return PackLoader.EMPTY_MODEL;
		}
	}

	public void addEntry(Holder<SoundParams> entry) {
		this.entries.add(entry);
	}

	@Override
	public Object getValue() {
		return this.getRandomSound();
	}

	@Override
	public int getIndex() {
		int i = 0;
		for (Holder entry : this.entries) {
			i += entry.getIndex();
		}
		return i;
	}

	public WeightedRandomPool(ResourceLocation location, double pitch, double volume, SoundCategory category) {
		this.random = new Random();
		this.entries = Lists.newArrayList();
		this.location = location;
		this.volume = volume;
		this.pitch = pitch;
		this.category = category;
	}
}
