/*
 * Orders StatInstance objects by ascending value, breaking ties by case-insensitive name in
 * reverse. For example, with equal scores "beta" sorts before "alpha".
 */
package unnamed;

import java.util.Comparator;

final class StatValueComparator implements Comparator {
   @Override
   public int compare(Object a, Object b) {
      return this.compareByValue((StatInstance) a, (StatInstance) b);
   }

   public int compareByValue(StatInstance a, StatInstance b) {
      if (a.getValue() > b.getValue()) {
         return 1;
      } else if (a.getValue() < b.getValue()) {
         return -1;
      } else {
         return b.getName().compareToIgnoreCase(a.getName());
      }
   }
}
