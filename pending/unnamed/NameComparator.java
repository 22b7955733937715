package unnamed;

import java.util.Comparator;

/**
 * Ignores case, so names differing only in capitalisation compare equal.
 */
final class NameComparator implements Comparator {
   public int compareNames(ConfigOption first, ConfigOption second) {
      String leftName = first.getName();
      String rightName = second.getName();
      return leftName.compareToIgnoreCase(rightName);
   }

   @Override
   public int compare(Object first, Object second) {
      return compareNames((ConfigOption)first, (ConfigOption)second);
   }
}
