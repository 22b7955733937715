/*
 * Defines a state property whose only values are true and false. It is built through the static
 * factory, names each value with Boolean.toString and lists the two values from a fixed set.
 */
package unnamed;

import com.google.common.collect.ImmutableSet;

import java.util.Collection;

public class BooleanProperty extends AbstractProperty<Boolean> {
   /**
    * Iterates true then false, since ImmutableSet keeps insertion order; getAllowedValues returns
    * this same set each time.
    */
   private final ImmutableSet<Boolean> values = ImmutableSet.of(Boolean.valueOf(true), Boolean.valueOf(false));

   public static BooleanProperty create(String name) {
      return new BooleanProperty(name);
   }

   protected BooleanProperty(String name) {
      super(name, Boolean.class);
   }

   public String valueName(Boolean value) {
      return value.toString();
   }

   public Collection<Boolean> getAllowedValues() {
      return this.values;
   }
}
