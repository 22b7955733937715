/*
 * Defines a breakable-category enchantment with levels 1 to 3. Its selection window starts at its
 * own rising minimum and ends 50 above the base class minimum. A static roll decides whether a
 * stack in a given slot gets enchanted.
 */
package unnamed;

import java.util.Random;

/**
 * Enchantment for any damageable item, covering levels 1 to 3, with minimum cost rising by 8 per level.
 */
public class ArmorEnchantmentHighTier extends Enchantment {

 @Override
 public boolean canApply(ItemStack item) {

  // An item qualifies if it reports itself usable, even when the base category check would reject
  // it.
  return item.isUsable() || super.canApply(item);

 }

 protected ArmorEnchantmentHighTier(int id, ResourceLocation binding, int weight) {

  super(id, binding, weight, EnchantmentCategory.BREAKABLE);
  this.setName(StringTable.strings[0x7879 & 0xe9]);

 }

 @Override
 public int getMaxEnchantability(int level) {

  // Adds 50 to the base class minimum, not to this class's rising minimum.
  return super.getMinEnchantability(level) + 50;

 }

 public static boolean shouldEnchant(ItemStack stack, int slot, Random rand) {

  // Leather armor is skipped 60% of the time before the slot roll. Other items skip that draw and
  // use one fewer random number. Slot 0 always fails because nextInt(1) is 0, and slot 2 passes
  // two times in three.
  return stack.getItem() instanceof LeatherArmorItem && rand.nextFloat() < 0.6F ? false : rand.nextInt(slot + 1) > 0;

 }

 @Override
 public int getMinEnchantability(int level) {

  // Levels 1, 2 and 3 give 5, 13 and 21.
  return 5 + (level - 1) * 8;

 }

 @Override
 public int getMaxLevel() {

  return 3;

 }

}
