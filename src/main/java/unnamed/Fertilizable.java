/*
 * Contract for growable blocks: canGrow and canFertilize are checks, with canFertilize also told
 * whether it runs on the client, and grow applies the growth.
 */
package unnamed;

import java.util.Random;

public interface Fertilizable {
    boolean canGrow(World world, Random random, GridVector pos, BlockState2 state);

    void grow(World world, Random random, GridVector pos, BlockState2 state);

    boolean canFertilize(World world, GridVector pos, BlockState2 state, boolean isClient);
}
