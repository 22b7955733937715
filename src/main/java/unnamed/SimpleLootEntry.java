/*
 * Adds one offer that buys a rolled count (1 if count is null) of the item, damage 0, in return
 * for Items.item164.
 */
package unnamed;

import java.util.Random;

class SimpleLootEntry implements LootEntry {
   public Item item;
   public IntRange count;
   
   public SimpleLootEntry(Item item, IntRange count) {
      this.item = item;
      this.count = count;
   }
   
   @Override
   public void addLoot(TradeList lootList, Random random) {
      int i = 1;
      if (count != null) {
         i = count.randomInRange(random);
      }

      lootList.add(new TradeOffer(new ItemStack(item, i, 0), Items.item164));
   }
}
