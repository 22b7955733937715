package unnamed;

import java.util.Comparator;

/**
 * Orders properties by name alone; two properties sharing a name compare as equal. The owner field
 * is stored but not read here.
 */
class PropertyNameComparator implements Comparator {

    final StateDefinition owner;

    public int compareNames(Property2 prop1, Property2 prop2)
    {
        return prop1.getName().compareTo(prop2.getName());
    }

    @Override
    public int compare(Object first, Object second)
    {
        return this.compareNames((Property2)first, (Property2)second);
    }

    PropertyNameComparator(StateDefinition definition){
        super();
        owner = definition;
    }
}
