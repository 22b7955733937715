/*
 * Weapon-category enchantment with two levels. Its minimum cost starts at 10 and rises by 20 per
 * level, and its maximum is 50 above the base class minimum.
 */
package unnamed;

public class EnchantmentLowTier extends Enchantment {

 @Override
 public int getMaxEnchantability(int level) {

  return super.getMinEnchantability(level) + 50;

 }

 protected EnchantmentLowTier(int id, ResourceLocation binding, int weight) {

  super(id, binding, weight, EnchantmentCategory.WEAPON);
  this.setName(StringTable4.strings[0xDB & 474]);

 }

 @Override
 public int getMinEnchantability(int level) {

  // Level 1 gives 10 and level 2 gives 30.
  return 10 + 20 * (level - 1);

 }

 @Override
 public int getMaxLevel() {

  return 2;

 }

}
