/*
 * One parsed sound definition: its category, a flag that makes PackLoader replace rather than
 * merge an existing pool, and the variant list that the deserializer fills in place through
 * getVariants.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.util.List;

public class VariantDefinition {

	private final List<VariantEntry> variants = Lists.newArrayList();
	private SoundCategory category;
	private boolean preload;

	public boolean isPreload() {
		return this.preload;
	}

	public void setCategory(SoundCategory category) {
		this.category = category;
	}

	public List<VariantEntry> getVariants() {
		return this.variants;
	}

	public void setPreload(boolean preload) {
		this.preload = preload;
	}

	public SoundCategory getCategory() {
		return this.category;
	}
}
