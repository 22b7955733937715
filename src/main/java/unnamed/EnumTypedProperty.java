/*
 * Block-state property whose values are enum constants that also carry a name. Every create
 * overload ends in the Collection form: the class-only form allows all constants, the filter form
 * keeps the constants the predicate accepts, and the varargs form takes an explicit list. The
 * constructor stores the values as an immutable set and maps each name to its constant.
 */
package unnamed;

import com.google.common.base.Predicate;
import com.google.common.base.Predicates;
import com.google.common.collect.Collections2;
import com.google.common.collect.ImmutableSet;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.util.Collection;
import java.util.Map;

public class EnumTypedProperty<T extends Enum<T> & Named> extends AbstractProperty<T> {
    private final ImmutableSet<T> allowedValues;
    private final Map<String, T> valuesByName = Maps.newHashMap();

    @Override
    public String valueName(T value) {
        return ((Named)value).getName();
    }

    public static <T extends Enum<T> & Named> EnumTypedProperty<T> create(String name, Class<T> valueClass, Predicate<T> filter) {
        // The filtered view is copied in the constructor, so later changes to the predicate's
        // results do not affect the property.
        return create(name, valueClass, Collections2.filter(Lists.newArrayList(valueClass.getEnumConstants()), filter));
    }

    public static <T extends Enum<T> & Named> EnumTypedProperty<T> create(String name, Class<T> valueClass) {
        return create(name, valueClass, Predicates.<T>alwaysTrue());
    }

    public static <T extends Enum<T> & Named> EnumTypedProperty<T> create(String name, Class<T> valueClass, T... allowedValues) {
        return create(name, valueClass, Lists.newArrayList(allowedValues));
    }

    @Override
    public Collection<T> getAllowedValues() {
        return this.allowedValues;
    }

    public static <T extends Enum<T> & Named> EnumTypedProperty<T> create(String name, Class<T> valueClass, Collection<T> allowedValues) {
        return new EnumTypedProperty<>(name, valueClass, allowedValues);
    }

    protected EnumTypedProperty(String name, Class<T> valueClass, Collection<T> allowedValues) {
        super(name, valueClass);
        // ImmutableSet.copyOf keeps the first occurrence of each value in the input's iteration
        // order.
        this.allowedValues = ImmutableSet.copyOf(allowedValues);
        for (T value : allowedValues) {
            String valueName = ((Named)value).getName();
            // Two values with the same getName, including one constant passed twice, throw
            // IllegalArgumentException naming the duplicate. An empty collection passes with no
            // values.
            if (this.valuesByName.containsKey(valueName)) {
                throw new IllegalArgumentException(FallbackStrings.strings[0x237f & 0x437b] + valueName + StringTable2.strings[~0x5fa8 & 0x257]);
            }

            this.valuesByName.put(valueName, value);
        }
    }
}
