package unnamed;

import java.util.Random;

/**
 * Vines up a column: from the position up to y 128, every air block next to a solid block gets a
 * vine hanging on it; elsewhere the column drifts a little sideways.
 */
public class RockFeature extends Feature {
    @Override
    public boolean place(World world, Random random, GridVector pos) {
        for (; pos.getY() < 128; pos = pos.up()) {
            if (world.isAirBlock(pos)) {
                boolean placed = false;
                for (int i = 0; i < 4 && !placed; ++i) {
                    Direction side = Direction.byHorizontalIndex(i);
                    if (world.getBlockState(pos.step(side)).getBlock().isStandardCube()) {
                        world.setBlockState(pos, Blocks.vine.getStateFromMeta(SmallTreeFeature.vineMeta(side)), 2);
                        placed = true;
                    }
                }
            } else {
                pos = pos.offset(random.nextInt(4) - random.nextInt(4), 0, random.nextInt(4) - random.nextInt(4));
            }
        }
        return true;
    }
}
