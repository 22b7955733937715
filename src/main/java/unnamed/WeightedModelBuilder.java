/*
 * Collects model and weight pairs, and build sorts them in place before wrapping this same list in
 * a WeightedModel.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.util.Collections;
import java.util.List;

public class WeightedModelBuilder {

	private List<WeightedEntry> entries = Lists.newArrayList();

	public WeightedModelBuilder add(ChunkView model, int weight) {
		this.entries.add(new WeightedEntry(model, weight));
		return this;
	}

	public WeightedModel build() {
		Collections.sort(this.entries);
		return new WeightedModel(this.entries);
	}

	/**
	 * Throws on an empty builder; before build this is the first model added, and after build it
	 * is the first in sorted order.
	 */
	public ChunkView getFirstModel() {
		return (this.entries.get(0)).model;
	}
}
