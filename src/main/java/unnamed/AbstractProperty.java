/*
 * Base for named block-state properties: a property is identified by its name and value class, and
 * subclasses supply the allowed values and how each value is named. equals and hashCode use the
 * same two fields, so properties can serve as map keys.
 */
package unnamed;

import com.google.common.base.Objects;

public abstract class AbstractProperty<T extends Comparable<T>> implements Property2<T> {
    private final String name;
    private final Class<T> valueClass;

    @Override
    public String getName() {
        return this.name;
    }

    @Override
    public String toString() {
        // Lists name, value class and the subclass's allowed values under three labels from string
        // tables.
        return Objects.toStringHelper(this).add(StringTable2.strings[0x2273 & ~0x368c], name).add(StringTable3.strings[~0x7530 & 0x244e], valueClass).add(StringTable3.strings[0x524f & 0x94f], getAllowedValues()).toString();
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        } else if (object != null && getClass() == object.getClass()) {
            AbstractProperty property = (AbstractProperty)object;
            return this.valueClass.equals(property.valueClass) && this.name.equals(property.name);
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        int value = this.valueClass.hashCode();
        // Combines the value class hash and name hash as 31 * a + b, matching the fields equals
        // compares.
        value = 31 * value + this.name.hashCode();
        return value;
    }

    @Override
    public Class<T> getValueClass() {
        return this.valueClass;
    }

    protected AbstractProperty(String name, Class<T> valueClass) {
        this.valueClass = valueClass;
        this.name = name;
    }
}
