/*
 * Five-level enchantment for digging tools that also accepts shears.
 */
package unnamed;

public class SweepingEnchantment extends Enchantment {
	protected SweepingEnchantment(int id, ResourceLocation key, int weight) {
		super(id, key, weight, EnchantmentCategory.DIGGER);
		this.setName(StringTable.strings[0x9f & ~0x5563]);
	}

	@Override
	public int getMaxEnchantability(int level) {
		// Uses the base-class formula 1 + level * 10 rather than the override below, so level 1
		// spans 1 to 61 and level 5 spans 41 to 101.
		return super.getMinEnchantability(level) + 50;
	}

	@Override
	public boolean canApply(ItemStack stack) {
		return stack.getItem() == Items.shears ? true : super.canApply(stack);
	}

	@Override
	public int getMaxLevel() {
		return 5;
	}

	@Override
	public int getMinEnchantability(int level) {
		return 1 + 10 * (level - 1);
	}
}
