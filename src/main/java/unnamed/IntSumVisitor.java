/*
 * Sums calcProtection for each visited enchantment and level against material into total.
 */
package unnamed;

final class IntSumVisitor implements EnchantmentVisitor {
    public DamageSource material;
    public int total;

    @Override
    public void applyEnchantment(Enchantment enchantment, int level) {
        total += enchantment.calcProtection(level, material);
    }
}
