/*
 * Maps every state of a given block to the variant key used for its model.
 */
package unnamed;

import java.util.Map;

public interface StateMapper {
    Map<BlockState2, VariantKey> getStateMap(Block block);
}
