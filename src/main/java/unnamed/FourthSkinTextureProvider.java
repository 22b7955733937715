/*
 * Returns one fixed variant key made from two pooled strings, whatever stack it is given.
 */
package unnamed;

class FourthSkinTextureProvider implements ModelLoader {

	final MobRenderer owner;

	public VariantKey getVariantKey(ItemStack stack) {
		return new VariantKey(StringPoolE.strings[0x2fd & 0x3679], StringPoolG.strings[0x13f8 & ~0x3057]);
	}

	FourthSkinTextureProvider(MobRenderer renderer) {
		this.owner = renderer;
	}
}
