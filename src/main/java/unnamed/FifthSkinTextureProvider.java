/*
 * Returns one fixed variant key made from two pooled strings, whatever stack it is given.
 */
package unnamed;

class FifthSkinTextureProvider implements ModelLoader {

	final MobRenderer owner;

	public VariantKey getVariantKey(ItemStack stack) {
		return new VariantKey(StringPoolE.strings[0x37e & 0x5276], StringPoolG.strings[0x47ab & ~0x7417]);
	}

	FifthSkinTextureProvider(MobRenderer renderer) {
		this.owner = renderer;
	}
}
