/*
 * Five-variant enchantment whose type (0 to 4) picks its enchantability constants, its
 * translation-key suffix and the damage sources that calcProtection reduces. Type 2 narrows the
 * target to ARMOR_FEET. The static helpers cut damage by the highest FIRE_PROTECTION or
 * BLAST_PROTECTION level found on the equipment.
 */
package unnamed;

public class DamageEnchantment extends Enchantment {
    @Override
    public int getMaxLevel() {
        return 4;
    }
    private static final String[] TYPE_NAMES = {EnchantmentNames.strings[0x215d & 0x13c], MainStrings.strings[0x4da & 0x30fe], NbtKeysT.strings[0x76 & 0x166], NbtKeysT.strings[0x40ff & 0x205f], ClientStringTable.strings[0x53a7 & ~0x5c40]};
    /**
     * minBase, minPerLevel and maxOffset are parallel tables indexed by type, so a type outside 0
     * to 4 throws ArrayIndexOutOfBoundsException.
     */
    private static final int[] maxOffset;
    public final int type;
    private static final int[] minBase;


    private static final int[] minPerLevel;

    static {
        minBase = new int[]{1, 10, 5, 5, 3};
        minPerLevel = new int[]{11, 8, 6, 8, 6};
        maxOffset = new int[]{20, 12, 10, 12, 15};
    }

    @Override
    public boolean isCompatible(Enchantment other) {
        if (other instanceof DamageEnchantment) {
            DamageEnchantment damage = (DamageEnchantment) other;
            // Two types combine only if they differ and one of them is 2; for example 0 with 2 is
            // allowed but 0 with 3 is not.
            return damage.type != type && (type == 2 || damage.type == 2);
        } else {
            return super.isCompatible(other);
        }
    }

    @Override
    public int getMaxEnchantability(int level) {
        return getMinEnchantability(level) + maxOffset[type];
    }

    public DamageEnchantment(int id, ResourceLocation location, int rarity, int type) {
        super(id, location, rarity, EnchantmentCategory.ARMOR);
        this.type = type;

        // Type 2 (falling) narrows the accepted items to boots.
        if (type == 2) {
            target = EnchantmentCategory.ARMOR_FEET;
        }
    }

    /**
     * Sources that bypass the shield get 0. Otherwise power = (6 + level²) / 3 is scaled by a
     * per-type factor when the source matches that type, then floored. At level 3 power is 5, so
     * type 2 against anvil gives floor(12.5) = 12.
     */
    @Override
    public int calcProtection(int level, DamageSource source) {
        if (source.isBypassesShield()) {
            return 0;
        } else {
            float power = (float) (6 + level * level) / 3F;
            return type == 0 ? MathHelper.floor(power * 0.75F) : (type == 1 && source.isUnblockable() ? MathHelper.floor(power * 1.25F) : (type == 2 && source == DamageSource.anvil ? MathHelper.floor(power * 2.5F) : (type == 3 && source.isFireDamage() ? MathHelper.floor(power * 1.5F) : (type == 4 && source.isTeleports() ? MathHelper.floor(power * 1.5F) : 0))));
        }
    }

    /**
     * Cuts 15% per level of the highest FIRE_PROTECTION on the armor, floored: damage 10 at level 2
     * loses 3, leaving 7.
     */
    public static int reduceByProtection(Entity entity, int damage) {
        int level = EnchantmentHelper.getMaxEnchantmentLevel(Enchantment.FIRE_PROTECTION.id, entity.getEquipment());

        if (level > 0) {
            damage -= MathHelper.floor((float) damage * (float) level * 0.15F);
        }

        return damage;
    }

    @Override
    public int getMinEnchantability(int level) {
        // Type 1 at level 3 gives 10 + 2 * 8 = 26, and its maximum is 38.
        return minBase[type] + (level - 1) * minPerLevel[type];
    }

    public static double reduceDamageByProtection(Entity entity, double damage) {
        int level = EnchantmentHelper.getMaxEnchantmentLevel(Enchantment.BLAST_PROTECTION.id, entity.getEquipment());

        if (level > 0) {
            // Uses the same 15% per level as reduceByProtection but on a double; 10.0 at level 2
            // loses 3.
            damage -= (double) MathHelper.floor(damage * (double) ((float) level * 0.15F));
        }

        return damage;
    }

    @Override
    public String getTranslationKey() {
        // Appends this type's TYPE_NAMES entry to a fixed prefix.
        return ClientStringTable.strings[0x47ae & ~0x4c08] + DamageEnchantment.TYPE_NAMES[type];
    }
}
