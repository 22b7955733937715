package unnamed;

import com.google.common.collect.ImmutableMap;

import java.util.Collection;

/**
 * A block with a set of property values; the methods return states and never change this one.
 */
public interface BlockState2 {

    ImmutableMap<Property2, Comparable> getPropertyValues();

    <T extends Comparable<T>, V extends T> BlockState2 withProperty(Property2<T> property, V value);

    <T extends Comparable<T>> BlockState2 cycleProperty(Property2<T> property);

    Collection<Property2> getProperties();

    Block getBlock();

    <T extends Comparable<T>> T getValue(Property2<T> property);
}
