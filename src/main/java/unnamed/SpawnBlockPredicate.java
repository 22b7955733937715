/*
 * Accepts a block state only when it is non-null and is either a snow layer or a snow block, and
 * the golem patterns use it for their '^' slots.
 */
package unnamed;

import com.google.common.base.Predicate;

final class SpawnBlockPredicate implements Predicate<BlockState2> {
    @Override
    public boolean apply(BlockState2 input) {
        return isSpawnable((BlockState2)input);
    }

    public boolean isSpawnable(BlockState2 block) {
        return block != null && (block.getBlock() == Blocks.snowLayer || block.getBlock() == Blocks.snow);
    }
}
