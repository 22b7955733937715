/*
 * Maps a stem block state to a key of the block's registry name and its remaining properties as a
 * string.
 */
package unnamed;

import com.google.common.collect.Maps;

import java.util.Map;

class LinkedMapResolver extends AbstractStateMapper
{
    final StateModelMapper owner;

    LinkedMapResolver(StateModelMapper owner)
    {
        this.owner = owner;
    }

    @Override
    protected VariantKey mapState(BlockState2 state)
    {
        Map map = Maps.newLinkedHashMap(state.getPropertyValues());

        // When FACING is not UP, AGE leaves the key, so sideways stems of any age share a model.
        if (state.getValue(StemBlock.FACING) != Direction.UP)
        {
            map.remove(StemBlock.AGE);
        }

        return new VariantKey(Block.registry.getNameForObject(state.getBlock()), propertiesToString(map));
    }
}
