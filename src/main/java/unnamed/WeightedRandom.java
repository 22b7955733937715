/*
 * Picks an item with a chance proportional to its weight, by walking a random value below the
 * total weight down the items.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.Random;

public class WeightedRandom {
   public static <T extends WeightedItem> T getRandomItem(Random random, Collection<T> collection, int totalWeight) {
      // nextInt rejects a bound of zero or less, so such totals are refused up front.
      if (totalWeight <= 0) {
         throw new IllegalArgumentException();
      } else {
         int weight = random.nextInt(totalWeight);
         return getItemByWeight(collection, weight);
      }
   }

   public static <T extends WeightedItem> T getRandomItem(Random random, Collection<T> collection) {
      return getRandomItem(random, collection, getTotalWeight(collection));
   }

   public static int getTotalWeight(Collection<? extends WeightedItem> collection) {
      int total = 0;
      WeightedItem item;
      for(Iterator iterator = collection.iterator(); iterator.hasNext(); total += item.itemWeight) {
         item = (WeightedItem)iterator.next();
      }

      return total;
   }

   public static <T extends WeightedItem> T getItemByWeight(Collection<T> collection, int weight) {
      Iterator iterator = collection.iterator();

      WeightedItem item;
      do {
         if (!iterator.hasNext()) {
            return (T) null;
         }

         item = (WeightedItem)iterator.next();
         // Subtracts each weight until the remainder turns negative. For example, weights 3, 5, 2
         // with weight 4 go to 1 and then -4, picking the second item; a weight at or above the
         // total returns null.
         weight -= item.itemWeight;
      } while(weight >= 0);

      return (T) item;
   }
}
