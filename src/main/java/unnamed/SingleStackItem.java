/*
 * Enchantability is 1, and isSingleUse holds exactly when the stack count is one.
 */
package unnamed;

public class SingleStackItem extends Item {

   @Override
   public int getEnchantmentValue() {
      return 1;
   }

   @Override
   public boolean isSingleUse(ItemStack stack) {
      return stack.count == 1;
   }
}
