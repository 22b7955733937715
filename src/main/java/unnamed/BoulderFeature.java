package unnamed;

import java.util.Random;

/**
 * A patch of melons on the grass around a position.
 */
public class BoulderFeature extends Feature {
    @Override
    public boolean place(World world, Random random, GridVector pos) {
        for (int i = 0; i < 64; ++i) {
            GridVector at = pos.offset(random.nextInt(8) - random.nextInt(8), random.nextInt(4) - random.nextInt(4), random.nextInt(8) - random.nextInt(8));
            if (world.isAirBlock(at) && world.getBlockState(at.down()).getBlock() == Blocks.GRASS) {
                world.setBlockState(at, Blocks.melon_block.getItemBlock(), 2);
            }
        }
        return true;
    }
}
