/*
 * A ChunkView over several weighted alternatives: every query delegates to the first entry's
 * model, and getAlternative picks one entry's model from a seed. The list must be non-empty and is
 * kept as given, not copied; WeightedModelBuilder sorts it first, so the first entry is the
 * heaviest.
 */
package unnamed;

import java.util.List;

public class WeightedModel implements ChunkView {

	private final int totalWeight;
	private final ChunkView firstModel;
	private final List<WeightedEntry> entries;

	@Override
	public List<BakedQuad> getEntityList() {
		return this.firstModel.getEntityList();
	}

	@Override
	public boolean isVisible() {
		return this.firstModel.isVisible();
	}

	public WeightedModel(List<WeightedEntry> entries) {
		this.entries = entries;
		this.totalWeight = WeightedRandom.getTotalWeight(entries);
		this.firstModel = entries.get(0).model;
	}

	@Override
	public boolean isSaving() {
		return this.firstModel.isSaving();
	}

	@Override
	public ModelPose getSource() {
		return this.firstModel.getSource();
	}

	/**
	 * The int cast keeps the low 32 bits, and the shift and abs leave 0 to 32768; the modulo then
	 * gives an index from 0 to totalWeight minus 1, so 0x30000 gives 3, which stays index 3 with a
	 * total weight of 5.
	 */
	public ChunkView getAlternative(long random) {
		// the weighted pick uses the seed's upper bits
		int index = Math.abs((int) random >> 16) % this.totalWeight;
		
		WeightedEntry weightedModel = 
			WeightedRandom.getItemByWeight(this.entries, index);
		
		return weightedModel.model;
	}

	@Override
	public boolean isPopulated() {
		return this.firstModel.isPopulated();
	}

	@Override
	public BakedModel getWorldBorder() {
		return this.firstModel.getWorldBorder();
	}

	@Override
	public List<BakedQuad> getEntitiesIn(Direction direction) {
		return this.firstModel.getEntitiesIn(direction);
	}
}
