/*
 * Carries the integer weight that WeightedRandom sums and subtracts when choosing.
 */
package unnamed;

public class WeightedItem {
   protected int itemWeight;

   public WeightedItem(int itemWeight) {
      this.itemWeight = itemWeight;
   }
}
