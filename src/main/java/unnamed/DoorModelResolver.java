/*
 * Builds a slab-style model key: the name is the VARIANT value plus a fixed suffix, and the
 * variant string is one of two constants chosen by SEAMLESS.
 */
package unnamed;

import com.google.common.collect.Maps;

import java.util.Map;

class DoorModelResolver extends AbstractStateMapper
{
    DoorModelResolver(StateModelMapper stateModels)
    {
        super();
        this.owner = stateModels;
    }

    @SuppressWarnings("rawtypes")
    @Override
    protected VariantKey mapState(BlockState2 state)
    {
        Map map = Maps.newLinkedHashMap(state.getPropertyValues());
        // remove takes VARIANT out of the copied map and returns its value, which valueName turns
        // into the base name.
        String name = WoodSlabBlock.VARIANT.valueName((EnchantmentTypes)map.remove(WoodSlabBlock.VARIANT));
        map.remove(WoodSlabBlock.SEAMLESS);
        // SEAMLESS is read from the state itself, since it was just removed from the map.
        String variant = state.getValue(WoodSlabBlock.SEAMLESS) ? StringTable.strings[0x731d & 0x51c] : StringTable2.strings[~0x7138 & 0x22cb];
        return new VariantKey(name + ContainerKeys.strings[0x2baf & 0x79b], variant);
    }

    final StateModelMapper owner;
}
