/*
 * Three-level enchantment on a fixed category whose enchantability window starts at 10 per level
 * and is 30 wide.
 */
package unnamed;

public class BowEnchantment extends Enchantment {
    @Override
    public int getMaxLevel() {
        return 3;
    }

    public BowEnchantment(int id, ResourceLocation location, int rarity) {
        super(id, location, rarity, EnchantmentCategory.ARMOR_HEAD);
        setName(SharedStrings.strings[~0x715b & 0x3c4]);
    }

    @Override
    public int getMaxEnchantability(int level) {
        // At level 2 the minimum is 20 and the maximum is 50.
        return getMinEnchantability(level) + 30;
    }

    @Override
    public int getMinEnchantability(int level) {
        return 10 * level;
    }
}
