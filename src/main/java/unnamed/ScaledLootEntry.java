/*
 * Produces copies of a template item stack for weighted loot draws, optionally worn to a random
 * damage value and enchanted at level 30. The with methods set those options and return the same
 * entry so calls can be chained.
 */
package unnamed;

import java.util.Random;

public class ScaledLootEntry extends WeightedItem {
   private final ItemStack stack;
   private float damageRatio;
   private boolean enchanted;

   public ScaledLootEntry withDamageRatio(float ratio) {
      this.damageRatio = ratio;
      return this;
   }

   public ScaledLootEntry withEnchantment() {
      this.enchanted = true;
      return this;
   }

   public ItemStack generate(Random rand) {
      ItemStack result = this.stack.copy();
      if (this.damageRatio > 0.0F) {
         // This is the damage cap, for example a ratio of 0.5 on a max damage of 100 gives 50. It
         // must be at least 1, because the nextInt call below rejects a zero bound.
         int maxDamage = (int)(this.damageRatio * this.stack.getMaxDamage());
         // Whatever this produces is clamped into the range 1 to maxDamage by the two checks that
         // follow.
         int damage = result.getMaxDamage() - rand.nextInt(rand.nextInt(maxDamage) + 1);
         if (damage > maxDamage) {
            damage = maxDamage;
         }

         if (damage < 1) {
            damage = 1;
         }

         result.setDamage(damage);
      }

      if (this.enchanted) {
         EnchantmentHelper.enchantItem(rand, result, 30);
      }

      return result;
   }

   public ScaledLootEntry(ItemStack stack, int weight) {
      super(weight);
      this.stack = stack;
   }
}
