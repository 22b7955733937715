/*
 * Builds one identity map from block state to variant key across every registered block. It uses
 * the registered mapper for a block where there is one and a default mapper otherwise.
 */
package unnamed;

import com.google.common.base.Objects;
import com.google.common.collect.Maps;
import com.google.common.collect.Sets;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

public class StateMapperRegistry {
    private final Map<Block, StateMapper> blockMappers = Maps.newIdentityHashMap();
    /**
     * Ignored blocks get no entries at all in the built map.
     */
    private final Set<Block> ignoredBlocks = Sets.newIdentityHashSet();

    public void registerMapper(Block block, StateMapper mapper) {
        this.blockMappers.put(block, mapper);
    }

    public void ignoreBlocks(Block... blocks) {
        Collections.addAll(this.ignoredBlocks, blocks);
    }

    public Map<BlockState2, VariantKey> buildStateMap() {
        Map<BlockState2, VariantKey> stateMap = Maps.newIdentityHashMap();

        for (Block block : Block.registry) {
            if (!this.ignoredBlocks.contains(block)) {
                // A new default mapper is created for each unmapped block, so its kept map holds
                // only that block's states.
                StateMapper mapper = Objects.firstNonNull(this.blockMappers.get(block), new DefaultStateMapper());
                stateMap.putAll(mapper.getStateMap(block));
            }
        }

        return stateMap;
    }
}
