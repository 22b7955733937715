/*
 * Pairs a ChunkView with an integer weight for WeightedRandom and makes entries sortable;
 * compareTo casts its argument, so it can only compare against other WeightedEntry objects.
 */
package unnamed;

import com.google.common.collect.ComparisonChain;

class WeightedEntry extends WeightedItem implements Comparable {

	protected final ChunkView model;

	@Override
	public String toString() {
		return BlockStrings.strings[0x2359 & 0xd5d] + 
			this.itemWeight + 
			BlockStrings.strings[0x115a & ~0x78a1] + 
			this.model + '}';
	}

	// heavier entries first, then the ones with fewer quads
	public int compareEntries(WeightedEntry entry) {
		return ComparisonChain.start()
			.compare(entry.itemWeight, this.itemWeight)
			.compare(this.getComplexity(), entry.getComplexity())
			.result();
	}

	@Override
	public int compareTo(Object o) {
		return this.compareEntries((WeightedEntry) o);
	}

	public WeightedEntry(ChunkView model, int weight) {
		super(weight);
		this.model = model;
	}

	/**
	 * Counts the general quads plus those under every Direction; 2 general quads and 3 face quads
	 * give 5.
	 */
	protected int getComplexity() {
		int totalQuadCount = this.model.getEntityList().size();
		Direction[] directions = Direction.values();
		
		for (Direction direction : directions) {
			totalQuadCount += this.model.getEntitiesIn(direction).size();
		}
		
		return totalQuadCount;
	}
}
