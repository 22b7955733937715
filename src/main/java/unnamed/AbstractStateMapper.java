/*
 * Base for state mappers: a subclass supplies the key for one state, and getStateMap applies it to
 * every state in a block's state container. Results collect in a map kept on the instance.
 * propertiesToString builds the property part of each key.
 */
package unnamed;

import com.google.common.collect.Maps;

import java.util.Map;

public abstract class AbstractStateMapper implements StateMapper {
    /**
     * Kept across calls and insertion-ordered, so a mapper used for several blocks returns entries
     * for all of them from the same map.
     */
    protected Map<BlockState2, VariantKey> stateMap = Maps.newLinkedHashMap();

    /**
     * Builds the property part of a model state name from the given property values.
     */
    public String propertiesToString(Map<Property2, Comparable> properties) {
        StringBuilder string = new StringBuilder();

        for (Map.Entry<Property2, Comparable> entry : properties.entrySet()) {
            if (string.length() != 0) {
                string.append(StringTable2.strings[0xd6f & 0x217e]);
            }

            Property2 property = entry.getKey();
            Comparable value = entry.getValue();
            string.append(property.getName());
            string.append(StringTable2.strings[0x4027 & 0x12f]);
            string.append(property.valueName(value));
        }

        // An empty property map yields a fixed default string, never an empty name.
        if (string.length() == 0) {
            string.append(StringTable2.strings[0x3c3 & 0x2ac3]);
        }

        return string.toString();
    }

    protected abstract VariantKey mapState(BlockState2 state);

    @Override
    public Map<BlockState2, VariantKey> getStateMap(Block mapState) {
        for (BlockState2 state : mapState.getStateContainer().getStates()) {
            this.stateMap.put(state, this.mapState(state));
        }

        return this.stateMap;
    }
}
