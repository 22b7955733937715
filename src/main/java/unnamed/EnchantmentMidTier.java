/*
 * Enchantment of a caller-chosen category with three levels. Its minimums are 15, 24 and 33, and
 * each maximum is 50 above the base class minimum.
 */
package unnamed;

public class EnchantmentMidTier extends Enchantment {

 protected EnchantmentMidTier(int id, ResourceLocation binding, int weight, EnchantmentCategory ec) {

  super(id, binding, weight, ec);
  setName(FallbackStrings.strings[(-23871 & 17858)]);

 }

 @Override
 public int getMinEnchantability(int level) {

  return 15 + (level - 1) * 9;

 }

 @Override
 public int getMaxLevel() {

  return 3;

 }

 @Override
 public int getMaxEnchantability(int level) {

  return super.getMinEnchantability(level) + 50;

 }

}
