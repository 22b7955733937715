/*
 * Block-state property over a contiguous range of non-negative integers. create passes the bounds
 * to the constructor, which checks them and stores every integer from minimum to maximum
 * inclusive. Equality and hashing add the allowed set to the name and class checks from the base
 * class.
 */
package unnamed;

import com.google.common.collect.ImmutableSet;
import com.google.common.collect.Sets;

import java.util.Collection;
import java.util.Set;

public class IntegerProperty extends AbstractProperty<Integer> {
    private final ImmutableSet<Integer> allowedValues;

    @Override
    public String valueName(Integer value) {
        // The name of a value is its decimal form, e.g. 3 becomes "3".
        return value.toString();
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        } else if (object != null && this.getClass() == object.getClass()) {
            if (!super.equals(object)) {
                return false;
            } else {
                IntegerProperty property = (IntegerProperty)object;
                // Two properties with the same name but different ranges are unequal, unlike the
                // base comparison.
                return this.allowedValues.equals(property.allowedValues);
            }
        } else {
            return false;
        }
    }

    @Override
    public Collection<Integer> getAllowedValues() {
        return this.allowedValues;
    }

    public static IntegerProperty create(String name, int minimum, int maximum) {
        return new IntegerProperty(name, minimum, maximum);
    }

    protected IntegerProperty(String name, int minimum, int maximum) {
        super(name, Integer.class);
        // Negative minimums are rejected, and maximum must exceed minimum, so every property has
        // at least two values.
        if (minimum < 0) {
            throw new IllegalArgumentException(StringTable3.strings[0x46eb & ~0x6e50] + name + StringTable3.strings[0x3ec & 0x68ac]);
        } else if (maximum <= minimum) {
            throw new IllegalArgumentException(StringTable3.strings[0xcad & 0x12bf] + name + StringTable3.strings[~0xa51 & 0xaf] + minimum + StringTable2.strings[0x3447 & 0xd7]);
        } else {
            Set values = Sets.newHashSet();
            // Both bounds are included: a range of 0 to 3 yields {0, 1, 2, 3}.
            for (int i = minimum; i <= maximum; ++i) {
                values.add(Integer.valueOf(i));
            }

            this.allowedValues = ImmutableSet.copyOf(values);
        }
    }

    @Override
    public int hashCode() {
        // Extends the base hash with the allowed set, keeping hashCode consistent with the
        // stricter equals.
        return 31 * super.hashCode() + this.allowedValues.hashCode();
    }
}
