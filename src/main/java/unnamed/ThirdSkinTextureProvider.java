/*
 * Returns one fixed variant key made from two pooled strings, whatever stack it is given.
 */
package unnamed;

class ThirdSkinTextureProvider implements ModelLoader {

	final MobRenderer owner;

	public VariantKey getVariantKey(ItemStack stack) {
		return new VariantKey(StringPoolH.strings[0x47bd & 0x1dd], StringPoolG.strings[0x1ba8 & ~0x1c56]);
	}

	ThirdSkinTextureProvider(MobRenderer renderer) {
		this.owner = renderer;
	}
}
