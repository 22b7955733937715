/*
 * Two-level bow enchantment whose cost rises 20 per level with a window 25 wide: level 1 spans 12
 * to 37, and level 2 spans 32 to 57.
 */
package unnamed;

public class ScaledCostEnchantment extends Enchantment {
	@Override
	public int getMinEnchantability(int level) {
		return 12 + (level - 1) * 20;
	}

	@Override
	public int getMaxLevel() {
		return 2;
	}

	@Override
	public int getMaxEnchantability(int level) {
		return this.getMinEnchantability(level) + 25;
	}

	public ScaledCostEnchantment(int id, ResourceLocation key, int weight) {
		super(id, key, weight, EnchantmentCategory.BOW);
		this.setName(StringTable.strings[0x317 & 0x334]);
	}
}
