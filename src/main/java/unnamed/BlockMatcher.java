package unnamed;

import com.google.common.base.Predicate;

/**
 * Matches by block identity alone, ignoring property values; null never matches.
 */
public class BlockMatcher implements Predicate<BlockState2> {

    public static BlockMatcher forBlock(Block blockIn)
    {
        return new BlockMatcher(blockIn);
    }

    private final Block block;

    private BlockMatcher(Block blockIn)
    {
        this.block = blockIn;
    }

    public boolean matchesBlock(BlockState2 blockIn)
    {
        return blockIn != null && blockIn.getBlock() == this.block;
    }

    @Override
    public boolean apply(BlockState2 state)
    {
        return this.matchesBlock(state);
    }


}
