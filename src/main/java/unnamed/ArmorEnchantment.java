/*
 * Enchantment whose display name is chosen from the category it is built with. It allows up to
 * level 3, its minimum enchantability rises 9 per level from 15, and it never pairs with
 * SILK_TOUCH.
 */
package unnamed;

public class ArmorEnchantment extends Enchantment {
    @Override
    public boolean isCompatible(Enchantment other) {
        // Can never be combined with SILK_TOUCH, compared by id.
        return (super.isCompatible(other) && other.id != SILK_TOUCH.id);
    }

    @Override
    public int getMaxLevel() {
        return 3;
    }

    @Override
    public int getMinEnchantability(int level) {
        // Level 1 gives 15, level 2 gives 24 and level 3 gives 33.
        return 15 + (level - 1) * 9;
    }

    protected ArmorEnchantment(int id, ResourceLocation location, int rarity, EnchantmentCategory category) {
        super(id, location, rarity, category);

        if (category == EnchantmentCategory.ARMOR_HEAD) {
            setName(EnchantmentNames.strings[~0x2226 & 0x21c]);
        } else if (category == EnchantmentCategory.ARMOR) {
            setName(EnchantmentNames.strings[~0x6d66 & 0x443f]);
        } else {
            setName(EnchantmentNames.strings[~0xce5 & 0xcba]);
        }
    }

    @Override
    public int getMaxEnchantability(int level) {
        // Starts from the base-class minimum rather than the override above, then adds 50.
        return super.getMinEnchantability(level) + 50;
    }
}
