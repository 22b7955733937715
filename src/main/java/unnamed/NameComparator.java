package unnamed;

import java.util.Comparator;

/**
 * Ignores case, so names differing only in capitalisation compare equal.
 * Orders keys by their full "location#variant" string, so keys with equal text compare as equal.
 */
final class NameComparator implements Comparator {

   final MappingGenerator loader;

   NameComparator() {
      this(null);
   }

   NameComparator(MappingGenerator loader) {
      this.loader = loader;
   }

   public int compareNames(ConfigOption first, ConfigOption second) {
      String leftName = first.getName();
      String rightName = second.getName();
      return leftName.compareToIgnoreCase(rightName);
   }

   public int compareKeys(VariantKey first, VariantKey second) {
      return first.toString().compareTo(second.toString());
   }

   @Override
   public int compare(Object first, Object second) {
      if (first instanceof VariantKey) {
         return this.compareKeys((VariantKey)first, (VariantKey)second);
      }
      return compareNames((ConfigOption)first, (ConfigOption)second);
   }
}
