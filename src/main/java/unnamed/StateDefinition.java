package unnamed;

import com.google.common.base.Function;
import com.google.common.base.Joiner;
import com.google.common.base.Objects;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.Iterables;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * Holds every state of one block, built as the cartesian product of the allowed values of its
 * properties.
 */
public class StateDefinition {

    private static final Joiner joiner = Joiner.on(StringTable2.strings[~0x7f29 & 0x12d2]);
    private final ImmutableList<Property2> properties;
    private final ImmutableList<BlockState2> states;
    private final Block block;

    /**
     * The first product entry serves as the default, so the property order from the constructor
     * decides it.
     */
    public BlockState2 getDefaultState()
    {
        return (BlockState2)this.states.get(0);
    }

    public ImmutableList<BlockState2> getStates()
    {
        return this.states;
    }

    public Block getBlock()
    {
        return this.block;
    }

    private List<Iterable<Comparable>> getPropertyValueLists()
    {
        List<Iterable<Comparable>> list = Lists.newArrayList();

        for (int i = 0; i < this.properties.size(); ++i)
        {
            list.add(((Property2)this.properties.get(i)).getAllowedValues());
        }

        return list;
    }

    @Override
    public String toString()
    {
        return Objects.toStringHelper(this).add(StringTable4.strings[~0x7c02 & 0x13f8], Block.registry.getNameForObject(this.block)).add(StringTable4.strings[0x3fb & 0x1bf9], Iterables.transform(this.properties, propertyToString)).toString();
    }

    public StateDefinition(Block blockIn, Property2... properties)
    {
        this.block = blockIn;
        // Sorting by name fixes the property order, and so the state order and default state, no
        // matter what order callers pass.
        Arrays.sort(properties, new PropertyNameComparator(this));
        this.properties = ImmutableList.copyOf(properties);
        // A linked map keeps product order while letting each state find its neighbours by their
        // full value map.
        Map<Map<Property2, Comparable>, ImmutableBlockState> map = Maps.<Map<Property2, Comparable>, ImmutableBlockState>newLinkedHashMap();
        List<ImmutableBlockState> list = Lists.<ImmutableBlockState>newArrayList();

        for (List<Comparable> list1 : Cartesian.cartesianProductLists(this.getPropertyValueLists()))
        {
            Map<Property2, Comparable> map1 = PropertyMaps.toMap(this.properties, list1);
            ImmutableBlockState blockstate = new ImmutableBlockState(blockIn, ImmutableMap.copyOf(map1));
            map.put(map1, blockstate);
            list.add(blockstate);
        }

        // Neighbours are linked only after every state exists, since each one refers to states
        // created later.
        for (ImmutableBlockState blockstate1 : list)
        {
            blockstate1.populateNeighbors(map);
        }

        this.states = ImmutableList.copyOf(list);
    }

    public Collection<Property2> getProperties()
    {
        return this.properties;
    }

    private static final Function<Property2, String> propertyToString = new PropertyNameFunction();

}
