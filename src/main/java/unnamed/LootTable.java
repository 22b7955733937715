/*
 * Holds weighted loot entries and scatters random draws of them into an inventory. Each entry is a
 * template item stack with an inclusive count range. Each of the rolls picks one entry by weight
 * through WeightedRandom and chooses a count between the entry's bounds. It then places either one
 * stack of that count or, when the count is larger than the item's max stack size, that many
 * single-item stacks. Every placement goes to a randomly chosen slot, so two placements can land
 * in the same slot.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.util.Collections;
import java.util.List;
import java.util.Random;

public class LootTable extends WeightedItem {
   private final ItemStack stack;
   private final int minRolls;
   private final int maxRolls;

   /**
    * The third argument goes into the ItemStack constructor together with a count of 1. The last
    * argument is the weight passed to WeightedItem.
    */
   public LootTable(Item item, int weight, int minCount, int maxCount, int weight2) {
      super(weight2);
      this.stack = new ItemStack(item, 1, weight);
      this.minRolls = minCount;
      this.maxRolls = maxCount;
   }

   public static void distribute(Random rand, List<LootTable> entries, ItemInventory inv, int rolls) {
      for(int i = 0; i < rolls; ++i) {
         LootTable entry = WeightedRandom.getRandomItem(rand, entries);
         // The range is inclusive. With minRolls 2 and maxRolls 4, nextInt(3) yields 0 to 2, so
         // count is 2, 3 or 4. maxRolls below minRolls gives a bound of zero or less, which
         // Random.nextInt rejects.
         int count = entry.minRolls + rand.nextInt(entry.maxRolls - entry.minRolls + 1);
         // If the count does not fit in one stack, for example 20 of an item whose max stack size
         // is 16, the else branch places 20 single items instead.
         if (entry.stack.getMaxStackSize() >= count) {
            ItemStack stack = entry.stack.copy();
            stack.count = count;
            // The inventory needs at least one slot, because nextInt requires a positive bound.
            inv.setInventorySlotContents(rand.nextInt(inv.getSizeInventory()), stack);
         } else {
            for(int j = 0; j < count; ++j) {
               ItemStack stack = entry.stack.copy();
               stack.count = 1;
               inv.setInventorySlotContents(rand.nextInt(inv.getSizeInventory()), stack);
            }
         }
      }

   }

   public LootTable(ItemStack stack, int minCount, int maxCount, int weight) {
      super(weight);
      this.stack = stack;
      this.minRolls = minCount;
      this.maxRolls = maxCount;
   }

   /**
    * Follows the same steps as the ItemInventory overload, but writes into a SlotInventory.
    */
   public static void distribute(Random rand, List<LootTable> entries, SlotInventory inv, int rolls) {
      for(int i = 0; i < rolls; ++i) {
         LootTable entry = WeightedRandom.getRandomItem(rand, entries);
         int count = entry.minRolls + rand.nextInt(entry.maxRolls - entry.minRolls + 1);
         if (entry.stack.getMaxStackSize() >= count) {
            ItemStack stack = entry.stack.copy();
            stack.count = count;
            inv.setInventorySlotContents(rand.nextInt(inv.getSizeInventory()), stack);
         } else {
            for(int j = 0; j < count; ++j) {
               ItemStack stack = entry.stack.copy();
               stack.count = 1;
               inv.setInventorySlotContents(rand.nextInt(inv.getSizeInventory()), stack);
            }
         }
      }

   }

   /**
    * Returns a new list holding base's entries followed by the extra ones; base itself is not
    * modified.
    */
   public static List<LootTable> appendEntries(List<LootTable> base, LootTable... entries) {
      List<LootTable> table = Lists.newArrayList(base);
      Collections.addAll(table, entries);
      return table;
   }
}
