/*
 * Adds each visited enchantment's getDamageBonus against target into total; set target before
 * visiting.
 */
package unnamed;

final class FloatSumVisitor implements EnchantmentVisitor {
    public float total;
    public MobType target;

    @Override
    public void applyEnchantment(Enchantment enchantment, int level) {
        total += enchantment.getDamageBonus(level, target);
    }
}
