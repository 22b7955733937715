package unnamed;

/**
 * The materials of swords, tools and hoes. The level decides what a pickaxe may harvest (obsidian
 * needs 3). The project holds no figures for uses, speed, damage or enchantability; the ones below
 * only rise with the level and stand in until the real ones are given.
 */
public enum ToolMaterial {
    WOOD(0, 64, 2.0F, 0.0F, 15),
    STONE(1, 128, 4.0F, 1.0F, 5),
    IRON(2, 256, 6.0F, 2.0F, 14),
    EMERALD(3, 1024, 8.0F, 3.0F, 10),
    GOLD(0, 32, 12.0F, 0.0F, 22);

    private final int level;
    private final int uses;
    private final float speed;
    private final float attackDamageBonus;
    private final int enchantmentValue;

    ToolMaterial(int level, int uses, float speed, float attackDamageBonus, int enchantmentValue) {
        this.level = level;
        this.uses = uses;
        this.speed = speed;
        this.attackDamageBonus = attackDamageBonus;
        this.enchantmentValue = enchantmentValue;
    }

    public int getUses() {
        return this.uses;
    }

    public float getSpeed() {
        return this.speed;
    }

    public float getAttackDamageBonus() {
        return this.attackDamageBonus;
    }

    public int getLevel() {
        return this.level;
    }

    public int getEnchantmentValue() {
        return this.enchantmentValue;
    }

    /**
     * The item that repairs a tool of this material in an anvil.
     */
    public Item getRepairItem() {
        switch (this) {
            case WOOD:
                return Item.fromKey(Blocks.PLANKS);
            case STONE:
                return Item.fromKey(Blocks.COBBLESTONE);
            case GOLD:
                return Items.goldIngot;
            case IRON:
                return Items.ironIngot;
            case EMERALD:
                return Items.diamond;
            default:
                return null;
        }
    }
}
