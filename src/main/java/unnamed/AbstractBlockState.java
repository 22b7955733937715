package unnamed;

import com.google.common.base.Function;
import com.google.common.base.Joiner;
import com.google.common.collect.ImmutableTable;
import com.google.common.collect.Iterables;

import java.util.Collection;
import java.util.Iterator;

public abstract class AbstractBlockState implements BlockState2 {

    private static final Function entryFunction = new EntryToStringFunction();
    private static final Joiner joiner = Joiner.on(',');
    private int stateIdCache;
    private int blockIdCache;
    private ResourceLocation locationCache;
    private int indexCache;

    public AbstractBlockState(){
        stateIdCache = -1;
        blockIdCache = -1;
        indexCache = -1;
        locationCache = null;
    }

    /**
     * Ids are cached on first use; -1 marks the not-yet-computed state, since real ids are not
     * negative.
     */
    public int getStateId()
    {
        if (this.stateIdCache < 0)
        {
            this.stateIdCache = Block.getCombinedId(this);
        }

        return this.stateIdCache;
    }

    /**
     * Always null here; only subclasses can supply a table.
     */
    public ImmutableTable<Property2, Comparable, BlockState2> getNeighbors()
    {
        return null;
    }

    @Override
    public <T extends Comparable<T>> BlockState2 cycleProperty(Property2<T> property)
    {
        return withProperty(property, (T)getNextValue(property.getAllowedValues(), getValue(property)));
    }

    public int getBlockId()
    {
        if (this.blockIdCache < 0)
        {
            this.blockIdCache = Block.getIdOf(this.getBlock());
        }

        return this.blockIdCache;
    }

    /**
     * Returns the value after oldValue, wrapping to the first. If oldValue is absent, the final
     * next() throws NoSuchElementException.
     */
    protected static Object getNextValue(Collection collection, Object oldValue)
    {
        Iterator iterator = collection.iterator();

        while (iterator.hasNext())
        {
            Object t = iterator.next();

            if (t.equals(oldValue))
            {
                if (iterator.hasNext())
                {
                    return iterator.next();
                }

                return collection.iterator().next();
            }
        }

        return iterator.next();
    }

    public ResourceLocation getLocation() {
        if (locationCache == null) {
            locationCache = Block.registry.getNameForObject(getBlock());
        }
        return locationCache;
    }

    public int getStateIndex() {
        if (indexCache < 0) {
            indexCache = getBlock().getCheckedValue(this);
        }
        return indexCache;
    }

    @Override
    public String toString()
    {
        StringBuilder stringbuilder = new StringBuilder();
        stringbuilder.append(Block.registry.getNameForObject(this.getBlock()));

        if (!this.getPropertyValues().isEmpty())
        {
            stringbuilder.append(StringTable2.strings[0x51f2 & ~0x722d]);
            joiner.appendTo(stringbuilder, Iterables.transform(this.getPropertyValues().entrySet(), entryFunction));
            stringbuilder.append(StringTable2.strings[~0x6fd8 & 0x983]);
        }

        return stringbuilder.toString();
    }

}
