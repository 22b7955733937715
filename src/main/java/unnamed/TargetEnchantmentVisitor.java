/*
 * Visitor that calls doPostHurt for each enchantment, using the user and target that
 * applyUserEffects sets beforehand.
 */
package unnamed;

final class TargetEnchantmentVisitor implements EnchantmentVisitor {

 public Entity target;
 public LivingEntity user;

 @Override
 public void applyEnchantment(Enchantment enchantment, int level) {

  enchantment.doPostHurt(this.user, this.target, level);

 }

}
