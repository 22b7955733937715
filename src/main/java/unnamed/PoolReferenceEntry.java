/*
 * Pool entry that stands for another pool, named by the domain and the variant name and looked up
 * on every call. Its weight is that pool's total and its value is drawn from it. An unregistered
 * name gives weight 0, which a parent pool can never pick, and EMPTY_MODEL.
 */
package unnamed;

class PoolReferenceEntry implements Holder {

	final String domain;
	final VariantEntry variant;
	final PackLoader packLoader;
	final ResourceLocation location;

	PoolReferenceEntry(PackLoader packLoader, String domain, VariantEntry variant) {
		this.packLoader = packLoader;
		this.domain = domain;
		this.variant = variant;
		this.location = new ResourceLocation(this.domain, this.variant.getName());
	}

	@Override
	public int getIndex() {
		WeightedRandomPool pool = this.packLoader.registry.getObject(this.location);
		return pool == null ? 0 : pool.getIndex();
	}

	@Override
	public Object getValue() {
		return this.getRandomSound();
	}

	public SoundParams getRandomSound() {
		WeightedRandomPool pool = this.packLoader.registry.getObject(this.location);
		return pool == null ? PackLoader.EMPTY_MODEL : pool.getRandomSound();
	}
}
