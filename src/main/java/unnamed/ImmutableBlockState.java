package unnamed;

import com.google.common.collect.HashBasedTable;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableTable;
import com.google.common.collect.Maps;
import com.google.common.collect.Table;

import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.Map;

/**
 * One fixed combination of property values; changing a value returns a shared state from the
 * neighbour table instead of making a new one.
 */
class ImmutableBlockState extends AbstractBlockState
{
    private final ImmutableMap<Property2, Comparable> propertyValues;
    private ImmutableTable<Property2, Comparable, BlockState2> neighbors;

    @Override
    public ImmutableMap<Property2, Comparable> getPropertyValues()
    {
        return this.propertyValues;
    }

    private Map<Property2, Comparable> withValue(Property2<?> property, Comparable value)
    {
        Map<Property2, Comparable> map = Maps.newHashMap(this.propertyValues);
        map.put(property, value);
        return map;
    }

    @Override
    public <T extends Comparable<T>, V extends T> BlockState2 withProperty(Property2<T> property, V value)
    {
        if (!this.propertyValues.containsKey(property))
        {
            throw new IllegalArgumentException(StringTable3.strings[0x13c & 0x1ac] + property + StringTable3.strings[0x1fb & 0x52b] + this.block.getStateContainer());
        }
        else if (!property.getAllowedValues().contains(value))
        {
            throw new IllegalArgumentException(StringTable3.strings[0x56c & 0x2bac] + property + StringTable3.strings[0x153f & ~0x7ed2] + value + StringTable3.strings[~0x7c90 & 0x41ae] + Block.registry.getNameForObject(this.block) + StringTable3.strings[0x256f & ~0x3e50]);
        }
        else
        {
            // Compares by identity: an equal but distinct value object goes to the neighbour table
            // instead of returning this.
            return (BlockState2)(this.propertyValues.get(property) == value ? this : (BlockState2)this.neighbors.get(property, value));
        }
    }

    @Override
    public <T extends Comparable<T>> T getValue(Property2<T> property)
    {
        if (!this.propertyValues.containsKey(property))
        {
            throw new IllegalArgumentException(StringTable3.strings[0x52a & ~0x6e95] + property + StringTable3.strings[~0x6e54 & 0x293f] + this.block.getStateContainer());
        }
        else
        {
            return (T)(property.getValueClass().cast(this.propertyValues.get(property)));
        }
    }

    @Override
    public boolean equals(Object object)
    {
        // Identity equality holds because each combination exists exactly once per definition.
        return this == object;
    }

    @Override
    public int hashCode()
    {
        return this.propertyValues.hashCode();
    }

    /**
     * Runs once; a second call throws, so the neighbour table is never replaced after setup.
     */
    public void populateNeighbors(Map<Map<Property2, Comparable>, ImmutableBlockState> map)
    {
        if (this.neighbors != null)
        {
            throw new IllegalStateException();
        }
        else
        {
            Table<Property2, Comparable, BlockState2> table = HashBasedTable.<Property2, Comparable, BlockState2>create();
            Iterator iterator = this.propertyValues.keySet().iterator();

            while (iterator.hasNext())
            {
                Property2 iproperty = (Property2)iterator.next();

                for (Comparable comparable : (Collection<Comparable>)iproperty.getAllowedValues())
                {
                    // Own values are left out of the table; withProperty answers them with this.
                    if (comparable != this.propertyValues.get(iproperty))
                    {
                        table.put(iproperty, comparable, (BlockState2)map.get(this.withValue(iproperty, comparable)));
                    }
                }
            }

            this.neighbors = ImmutableTable.copyOf(table);
        }
    }

    @Override
    public Collection<Property2> getProperties()
    {
        return Collections.<Property2>unmodifiableCollection(this.propertyValues.keySet());
    }

    ImmutableBlockState(Block blockIn, ImmutableMap<Property2, Comparable> propertiesIn)
    {
        this.block = blockIn;
        this.propertyValues = propertiesIn;
    }

    @Override
    public Block getBlock() {
        return block;
    }

    private final Block block;
}
