/*
 * Adds one offer trading a rolled count of Items.item164 (1 when count is null) for a single copy
 * of the stored item with the same raw damage, enchanted at level 5 to 19.
 */
package unnamed;

import java.util.Random;

class EnchantedItemLootEntry implements LootEntry {
   public IntRange count;
   public ItemStack item;
   
   public EnchantedItemLootEntry(Item fp, IntRange intRange) {
      item = new ItemStack(fp);
      count = intRange;
   }
   
   @Override
   public void addLoot(TradeList lootList, Random random) {
      int i = 1;
      if (count != null) {
         i = count.randomInRange(random);
      }

      ItemStack ha = new ItemStack(Items.item164, i, 0);
      ItemStack ha1 = EnchantmentHelper.enchantItem(random,
            new ItemStack(item.getItem(), 1, item.getRawDamage()), 5 + random.nextInt(15));

      lootList.add(new TradeOffer(ha, ha1));
   }
}
