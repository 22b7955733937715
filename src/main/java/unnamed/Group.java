/*
 * Holds a name, a double weight and a collection of attribute modifiers. The fields are final, but
 * the collection is stored as given rather than copied.
 */
package unnamed;

import java.util.Collection;

public class Group {
    private final String name;
    private final double weight;
    private final Collection<AttributeModifier> members;

    public Group(String name, double weight, Collection<AttributeModifier> members) {
        this.name = name;
        this.weight = weight;
        this.members = members;
    }

    public String getName() {
        return this.name;
    }

    public double getWeight() {
        return this.weight;
    }

    public Collection<AttributeModifier> getMembers() {
        return this.members;
    }
}
