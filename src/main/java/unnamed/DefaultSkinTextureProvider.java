/*
 * Chooses one of two variant keys, depending on whether the stack's raw damage value marks a
 * splash potion.
 */
package unnamed;

class DefaultSkinTextureProvider implements ModelLoader {

	final MobRenderer owner;

	public VariantKey getVariantKey(ItemStack stack) {
		return ItemPotion.isSplash(stack.getRawDamage())
				? new VariantKey(StringPoolG.strings[0x13dc & ~0x5463], StringPoolG.strings[0x13ec & 0x23b8])
				: new VariantKey(StringPoolG.strings[0x33db & 0x79b], StringPoolG.strings[0x73bb & ~0x7c57]);
	}

	DefaultSkinTextureProvider(MobRenderer renderer) {
		this.owner = renderer;
	}
}
