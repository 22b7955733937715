/*
 * Describes a named property by its allowed values, the class of those values and the display name
 * of each value.
 */
package unnamed;

import java.util.Collection;

public interface Property2<T extends Comparable<T>> {
   String getName();

   Collection<T> getAllowedValues();

   Class<T> getValueClass();

   String valueName(T value);
}
