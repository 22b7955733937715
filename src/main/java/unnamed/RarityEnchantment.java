/*
 * Five-level bow enchantment whose cost rises 10 per level with a window 15 wide: level 1 spans 1
 * to 16, and level 5 spans 41 to 56.
 */
package unnamed;

public class RarityEnchantment extends Enchantment {
	public RarityEnchantment(int id, ResourceLocation key, int weight) {
		super(id, key, weight, EnchantmentCategory.BOW);
		this.setName(StringTable2.strings[0x575 & ~0x7d8a]);
	}

	@Override
	public int getMaxEnchantability(int level) {
		return this.getMinEnchantability(level) + 15;
	}

	@Override
	public int getMinEnchantability(int level) {
		return 1 + (level - 1) * 10;
	}

	@Override
	public int getMaxLevel() {
		return 5;
	}
}
