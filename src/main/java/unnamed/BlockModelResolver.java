/*
 * Maps a stem block state to a model key made of the block's registry name and its property
 * string.
 */
package unnamed;

import com.google.common.collect.Maps;

import java.util.Map;

class BlockModelResolver extends AbstractStateMapper
{
    final StateModelMapper owner;

    BlockModelResolver(StateModelMapper owner)
    {
        this.owner = owner;
    }

    @Override
    protected VariantKey mapState(BlockState2 state)
    {
        Map map = Maps.newLinkedHashMap(state.getPropertyValues());

        // Age is dropped unless the stem faces up, so sideways states differ only by their other
        // properties, whatever their age.
        if (state.getValue(StemBlock.FACING) != Direction.UP)
        {
            map.remove(StemBlock.AGE);
        }

        return new VariantKey(Block.registry.getNameForObject(state.getBlock()), propertiesToString(map));
    }
}
