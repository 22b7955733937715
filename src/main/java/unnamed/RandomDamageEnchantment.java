/*
 * Three-level ARMOR_CHEST enchantment that also fits LeatherArmorItem stacks. In doPostHurt it may
 * hit the target back and shrinks the user's THORNS-enchanted stack.
 */
package unnamed;

import java.util.Random;

public class RandomDamageEnchantment extends Enchantment {
    @Override
    public int getMaxLevel() {
        return 3;
    }

    @Override
    public int getMaxEnchantability(int level) {
        return super.getMinEnchantability(level) + 50;
    }

    /**
     * Above 10, returns level - 10 (13 gives 3); otherwise returns a uniform 1 to 4.
     */
    public static int rollLevel(int level, Random random) {
        return level > 10 ? level - 10 : 1 + random.nextInt(4);
    }

    /**
     * 15% per level, so level 3 fires 45% of the time, 7 or more always, and 0 or less never.
     */
    public static boolean shouldTrigger(int level, Random random) {
        return level > 0 && random.nextFloat() < 0.15F * (float) level;
    }

    @Override
    public int getMinEnchantability(int level) {
        // Level 1 needs 10 and level 3 needs 50.
        return 10 + 20 * (level - 1);
    }

    @Override
    public void doPostHurt(LivingEntity user, Entity target, int level) {
        Random random = user.getRandom();
        // Null when the user has no item carrying THORNS; no charge is made then.
        ItemStack stack = EnchantmentHelper.getEnchantedItem(Enchantment.THORNS, user);

        // A trigger shrinks the stack by 3, a miss by 1.
        if (shouldTrigger(level, random)) {
            if (target != null) {
                target.attackEntityFrom(DamageSource.causeAttackDamage(user), rollLevel(level, random));
                target.playSound(NbtKeysT.strings[0x2be5 & ~0x3e3a], 0.5F, 1.0F);
            }

            if (stack != null) {
                stack.shrinkCount(3, user);
            }
        } else if (stack != null) {
            stack.shrinkCount(1, user);
        }
    }

    @Override
    public boolean canApply(ItemStack stack) {
        return stack.getItem() instanceof LeatherArmorItem || super.canApply(stack);
    }

    public RandomDamageEnchantment(int id, ResourceLocation location, int rarity) {
        super(id, location, rarity, EnchantmentCategory.ARMOR_CHEST);
        setName(NbtKeysT.strings[0xdd & 0x245f]);
    }
}
