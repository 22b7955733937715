/*
 * Each entry appends offers to the list, drawing from the given Random.
 */
package unnamed;

import java.util.Random;

interface LootEntry {
   void addLoot(TradeList lootList, Random random);
}
