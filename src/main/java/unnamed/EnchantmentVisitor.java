/*
 * Callback that receives each registered enchantment found on a stack, together with its level.
 */
package unnamed;

interface EnchantmentVisitor {

 void applyEnchantment(Enchantment enchantment, int level);

}
