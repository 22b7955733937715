/*
 * Visitor that calls doPostAttack for each enchantment, using the user and target that
 * applyTargetEffects sets beforehand.
 */
package unnamed;

final class UserEnchantmentVisitor implements EnchantmentVisitor {

 public Entity target;
 public LivingEntity user;

 @Override
 public void applyEnchantment(Enchantment enchantment, int level) {

  enchantment.doPostAttack(this.user, this.target, level);

 }

}
