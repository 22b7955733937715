/*
 * Builds a stone-slab-style model key: the name is the VARIANT value plus a fixed suffix, and
 * SEAMLESS picks one of two constant variant strings.
 */
package unnamed;

import com.google.common.collect.Maps;

import java.util.Map;

class TrapdoorModelResolver extends AbstractStateMapper
{
    final StateModelMapper owner;

    @SuppressWarnings("rawtypes")
    @Override
    protected VariantKey mapState(BlockState2 state)
    {
        Map map = Maps.newLinkedHashMap(state.getPropertyValues());
        // remove takes VARIANT out of the copied map and returns its value, which valueName turns
        // into the base name.
        String name = StoneSlabBlock.VARIANT.valueName((SpawnEggTypes)map.remove(StoneSlabBlock.VARIANT));
        map.remove(WoodSlabBlock.SEAMLESS);
        // SEAMLESS is read from the state rather than from the map.
        String variant = state.getValue(StoneSlabBlock.SEAMLESS) ? StringTable.strings[0x51c & 0x111c]: StringTable2.strings[0x1bd7 & 0x22c3];
        return new VariantKey(name + ContainerKeys.strings[0x338b & 0x39b] , variant);
    }

    TrapdoorModelResolver(StateModelMapper stateModels)
    {
        super();
        this.owner = stateModels;
    }
}
