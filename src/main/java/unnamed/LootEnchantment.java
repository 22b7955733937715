/*
 * Three-level ARMOR_FEET enchantment; level n accepts enchantability from 10n to 10n + 15, for
 * example 20 to 35 at level 2.
 */
package unnamed;

public class LootEnchantment extends Enchantment {
    @Override
    public int getMaxLevel() {
        return 3;
    }

    public LootEnchantment(int id, ResourceLocation location, int rarity) {
        super(id, location, rarity, EnchantmentCategory.ARMOR_FEET);
        setName(MainStrings.strings[0x63b3 & ~0x641c]);
    }

    @Override
    public int getMaxEnchantability(int level) {
        return getMinEnchantability(level) + 15;
    }

    @Override
    public int getMinEnchantability(int level) {
        return level * 10;
    }
}
