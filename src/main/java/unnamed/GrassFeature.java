package unnamed;

import java.util.Random;

/**
 * A patch of tall grass of one kind (grass or fern) on the ground around a position.
 */
public class GrassFeature extends Feature {
    private final BlockState2 grass;

    public GrassFeature(LeavesType type) {
        this.grass = Blocks.tallgrass.getStateFromMeta(type.getMetadata());
    }

    @Override
    public boolean place(World world, Random random, GridVector pos) {
        Material material;
        while (((material = world.getBlockState(pos).getBlock().getMaterial()) == Material.AIR || material == Material.LEAVES) && pos.getY() > 0) {
            pos = pos.down();
        }
        for (int i = 0; i < 128; ++i) {
            GridVector at = pos.offset(random.nextInt(8) - random.nextInt(8), random.nextInt(4) - random.nextInt(4), random.nextInt(8) - random.nextInt(8));
            Block below = world.getBlockState(at.down()).getBlock();
            if (world.isAirBlock(at) && (below == Blocks.GRASS || below == Blocks.DIRT)) {
                world.setBlockState(at, this.grass, 2);
            }
        }
        return true;
    }
}
