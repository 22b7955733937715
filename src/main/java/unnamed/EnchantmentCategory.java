package unnamed;

/**
 * The kinds of item an enchantment applies to. Armour pieces are told apart by their armour type:
 * 0 head, 1 chest, 2 legs, 3 feet.
 */
public enum EnchantmentCategory {
    ALL,
    ARMOR,
    ARMOR_FEET,
    ARMOR_LEGS,
    ARMOR_CHEST,
    ARMOR_HEAD,
    WEAPON,
    DIGGER,
    FISHING_ROD,
    BREAKABLE,
    BOW;

    public boolean canEnchantItem(Item item) {
        if (this == ALL) {
            return true;
        } else if (this == BREAKABLE && item.isUsable()) {
            return true;
        } else if (item instanceof LeatherArmorItem) {
            if (this == ARMOR) {
                return true;
            } else {
                LeatherArmorItem armor = (LeatherArmorItem) item;
                return armor.textureIndex == 0 ? this == ARMOR_HEAD
                        : (armor.textureIndex == 2 ? this == ARMOR_LEGS
                        : (armor.textureIndex == 1 ? this == ARMOR_CHEST
                        : (armor.textureIndex == 3 && this == ARMOR_FEET)));
            }
        } else {
            return item instanceof SwordItem ? this == WEAPON
                    : (item instanceof DiggerItem ? this == DIGGER
                    : (item instanceof PotionItem2 ? this == BOW
                    : (item instanceof GlassBottleItem && this == FISHING_ROD)));
        }
    }
}
