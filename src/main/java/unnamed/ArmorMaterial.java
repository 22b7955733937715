package unnamed;

import java.util.Locale;

/**
 * The materials of armour. Durability is the piece's base value from
 * LeatherArmorItem.DAMAGE_REDUCTION times the material's factor; defense is given per piece
 * (0 head, 1 chest, 2 legs, 3 feet). The project holds no figures for factors, defense or
 * enchantability; the ones below stand in until the real ones are given.
 */
public enum ArmorMaterial {
    LEATHER(5, new int[]{1, 2, 2, 1}, 15),
    CHAIN(10, new int[]{2, 3, 3, 1}, 12),
    IRON(15, new int[]{2, 4, 3, 2}, 9),
    GOLD(7, new int[]{2, 3, 2, 1}, 25),
    DIAMOND(25, new int[]{3, 5, 4, 3}, 10);

    private final int durabilityFactor;
    private final int[] defense;
    private final int enchantability;

    ArmorMaterial(int durabilityFactor, int[] defense, int enchantability) {
        this.durabilityFactor = durabilityFactor;
        this.defense = defense;
        this.enchantability = enchantability;
    }

    public int getDurability(int armorType) {
        return LeatherArmorItem.DAMAGE_REDUCTION[armorType] * this.durabilityFactor;
    }

    public int getDefense(int armorType) {
        return this.defense[armorType];
    }

    public int getEnchantability() {
        return this.enchantability;
    }

    /**
     * The material's name in the armour texture paths, a placeholder like the project's other
     * hidden names.
     */
    public String getName() {
        return "'ArmorMaterial." + this.name().toLowerCase(Locale.ROOT) + "'";
    }

    /**
     * The item that repairs armour of this material in an anvil.
     */
    public Item getRepairItem() {
        switch (this) {
            case LEATHER:
                return Items.leather;
            case CHAIN:
            case IRON:
                return Items.ironIngot;
            case GOLD:
                return Items.goldIngot;
            case DIAMOND:
                return Items.diamond;
            default:
                return null;
        }
    }
}
