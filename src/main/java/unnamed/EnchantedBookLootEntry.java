/*
 * Adds one trade offer: a plain book plus a level-scaled count of Items.item164 buys an enchanted
 * book with a random enchantment and level.
 */
package unnamed;

import java.util.Random;

class EnchantedBookLootEntry implements LootEntry {
   
   @Override
   public void addLoot(TradeList lootList, Random random) {
      
      Enchantment enchantment = Enchantment.allEnchantments[random.nextInt(Enchantment.allEnchantments.length)];
      int level = MathHelper.nextBetween(random, enchantment.getMinLevel(), enchantment.getMaxLevel());
      ItemStack stack = Items.ENCHANTED_BOOK.forEnchantment(new EnchantmentInstance(enchantment, level));
      
      // Level 2 gives 8 to 32, while level 5 gives 17 to 71, so high levels can reach the 64 cap.
      int amount = 2 + random.nextInt(5 + level * 10) + 3 * level;
      if (amount > 64) {
         amount = 64;
      }
      
      lootList.add(new TradeOffer(new ItemStack(Items.book), new ItemStack(Items.item164, amount), stack));
   }
}
