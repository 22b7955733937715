/*
 * Adds one offer where firstCount of the first item plus one Items.item164 buy secondCount of the
 * second item; a null range means a count of 1.
 */
package unnamed;

import java.util.Random;

class PairLootEntry implements LootEntry {
   public ItemStack secondItem;
   public ItemStack firstItem;
   public IntRange firstCount;
   public IntRange secondCount;
   
   public PairLootEntry(Item item, IntRange intRange, Item item2, IntRange intRange2) {
      firstItem = new ItemStack(item);
      firstCount = intRange;
      secondItem = new ItemStack(item2);
      secondCount = intRange2;
   }

   @Override
   public void addLoot(TradeList lootList, Random random) {
      int i = 1;
      if (firstCount != null) {
         i = firstCount.randomInRange(random);
      }

      int j = 1;
      if (secondCount != null) {
         j = secondCount.randomInRange(random);
      }

      // New stacks are built on each call, so the template stacks are not handed out; raw damage
      // carries over from each template.
      lootList.add(new TradeOffer(new ItemStack(firstItem.getItem(), i, firstItem.getRawDamage()),
            new ItemStack(Items.item164), new ItemStack(secondItem.getItem(), j, secondItem.getRawDamage())));
   }
}
