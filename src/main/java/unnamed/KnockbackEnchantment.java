/*
 * Single-level enchantment on a fixed category whose minimum enchantability is 1 at every level,
 * so its window is always 1 to 41.
 */
package unnamed;

public class KnockbackEnchantment extends Enchantment {
    @Override
    public int getMaxEnchantability(int level) {
        return this.getMinEnchantability(level) + 40;
    }

    @Override
    public int getMinEnchantability(int level) {
        return 1;
    }

    @Override
    public int getMaxLevel() {
        return 1;
    }

    public KnockbackEnchantment(int id, ResourceLocation location, int rarity) {
        super(id, location, rarity, EnchantmentCategory.ARMOR_HEAD);
        setName(ExtraStrings.strings[0x431e & ~0x5f60]);
    }
}
