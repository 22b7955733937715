/*
 * Creates Direction-valued properties on top of EnumTypedProperty in three ways: from an explicit
 * collection, from a predicate that filters every Direction constant, or with createAll, which
 * keeps them all. All three routes end in the protected constructor.
 */
package unnamed;

import com.google.common.base.Predicate;
import com.google.common.base.Predicates;
import com.google.common.collect.Collections2;
import com.google.common.collect.Lists;

import java.util.Collection;

public class EnumProperty extends EnumTypedProperty<Direction> {
   public static EnumProperty create(String name, Collection<Direction> values) {
      return new EnumProperty(name, values);
   }

   public static EnumProperty create(String name, Predicate<Direction> predicate) {
      // Collections2.filter gives a filtered view over a fresh list of Direction.values(), so kept
      // values follow declaration order; a predicate matching nothing yields an empty collection.
      return create(name, Collections2.filter(Lists.newArrayList(Direction.values()), predicate));
   }

   protected EnumProperty(String name, Collection<Direction> values) {
      super(name, Direction.class, values);
   }

   public static EnumProperty createAll(String name) {
      return create(name, Predicates.alwaysTrue());
   }
}
