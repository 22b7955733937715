/*
 * Supplies a fixed variant key made from two pooled strings for its owning renderer, and ignores
 * the stack it is given.
 */
package unnamed;

class AlternateSkinTextureProvider implements ModelLoader {

	final MobRenderer owner;

	public VariantKey getVariantKey(ItemStack stack) {
		return new VariantKey(StringPoolE.strings[0x43f9 & ~0x6987], StringPoolG.strings[0x63b8 & ~0x7817]);
	}

	AlternateSkinTextureProvider(MobRenderer renderer) {
		this.owner = renderer;
	}
}
