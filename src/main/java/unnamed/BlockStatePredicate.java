package unnamed;

import com.google.common.base.Predicate;
import com.google.common.collect.Maps;

import java.util.Map;

/**
 * Matches one block with extra value tests per property; all tests must pass.
 */
public class BlockStatePredicate implements Predicate<BlockState2> {

    public boolean matchesState(BlockState2 blockIn){
        if (blockIn != null && blockIn.getBlock().equals(definition.getBlock())){
            for(Map.Entry<Property2, Predicate> entry : predicates.entrySet()){
                Comparable comp = blockIn.getValue(entry.getKey());
                if (!entry.getValue().apply(comp))
                    return false;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean apply(BlockState2 state)
    {
        return this.matchesState(state);
    }


    private final Map<Property2, Predicate> predicates = Maps.<Property2, Predicate>newHashMap();
    private final StateDefinition definition;

    private BlockStatePredicate(StateDefinition blockDefinitionIn)
    {
        this.definition = blockDefinitionIn;
    }

    public static BlockStatePredicate of(Block blockIn)
    {
        return new BlockStatePredicate(blockIn.getStateContainer());
    }

    /**
     * Only properties of this block are accepted; a second call for the same property replaces the
     * earlier test.
     */
    public <V extends Comparable<V>> BlockStatePredicate where(Property2<V> property, Predicate<? extends V> valuePredicate)
    {
        if (!this.definition.getProperties().contains(property))
        {
            throw new IllegalArgumentException(definition + StringTable3.strings[0x51ba & 0x22ba] + property);
        }
        else
        {
            this.predicates.put(property, valuePredicate);
            return this;
        }
    }

}
