/*
 * Two-level WEAPON enchantment whose minimum is 5 at level 1 and 25 at level 2; its maximum adds
 * 50 to the base-class minimum.
 */
package unnamed;

public class RareEnchantment extends Enchantment {
    protected RareEnchantment(int id, ResourceLocation location, int rarity) {
        super(id, location, rarity, EnchantmentCategory.WEAPON);
        setName(ClientStringTable.strings[0x43b6 & 0x9f6]);
    }

    @Override
    public int getMaxLevel() {
        return 2;
    }

    @Override
    public int getMaxEnchantability(int level) {
        return super.getMinEnchantability(level) + 50;
    }

    @Override
    public int getMinEnchantability(int level) {
        return 5 + 20 * (level - 1);
    }
}
