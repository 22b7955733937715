/*
 * Pairs an enchantment with a level for weighted selection. The weight comes from the enchantment
 * alone, so the level does not change it.
 */
package unnamed;

public class EnchantmentInstance extends WeightedItem {
	public final Enchantment enchantment;
	public final int level;

	public EnchantmentInstance(Enchantment enchantment, int level) {
		super(enchantment.getWeight());
		this.enchantment = enchantment;
		this.level = level;
	}
}
