package unnamed;

import java.util.Random;

/**
 * Picks the block for each position that a structure piece fills: chooseBlock decides, getBlock
 * returns the choice.
 */
public abstract class BlockSelector
{
    protected BlockState2 block;

    /**
     * Sets block for the position; wall is true for the outer shell of the filled box.
     */
    public abstract void chooseBlock(Random random, int x, int y, int z, boolean wall);

    public BlockState2 getBlock()
    {
        return this.block;
    }
}
