/*
 * Single-level bow enchantment with a fixed cost window of 20 to 50 for any level argument.
 */
package unnamed;

public class SingleLevelEnchantment extends Enchantment {
	@Override
	public int getMinEnchantability(int level) {
		return 20;
	}

	@Override
	public int getMaxEnchantability(int level) {
		return 50;
	}

	@Override
	public int getMaxLevel() {
		return 1;
	}

	public SingleLevelEnchantment(int id, ResourceLocation key, int weight) {
		super(id, key, weight, EnchantmentCategory.BOW);
		this.setName(BlockStrings.strings[~0x6ec4 & 0x533]);
	}
}
