package unnamed;

import java.util.Random;

/**
 * The swamp oak: a short trunk that may stand in one block of water, a wide crown, and vines
 * hanging down from the crown's edge.
 */
public class TreeGenerator extends TreeFeature {
    private static final BlockState2 LOG = Blocks.LOG.getItemBlock();
    private static final BlockState2 LEAVES = Blocks.LEAVES.getItemBlock();

    public TreeGenerator() {
        super(false);
    }

    @Override
    public boolean place(World world, Random random, GridVector pos) {
        int depth = 0;
        while (world.getBlockState(pos.down()).getBlock().getMaterial() == Material.WATER) {
            pos = pos.down();
            if (++depth > 1) {
                return false;
            }
        }
        if (!this.isSoil(world, pos.down())) {
            return false;
        }
        int height = 5 + random.nextInt(4);
        // The trunk's base may be the water block, so the room is checked from the block above it.
        if (!this.hasRoom(world, pos.up(), height - 1, 3)) {
            return false;
        }
        this.setDirtAt(world, pos.down());
        for (int y = height - 3; y <= height; ++y) {
            int radius = y >= height - 1 ? 2 : 3;
            GridVector layer = pos.offsetUp(y);
            this.placeLeafLayer(world, random, layer, radius, LEAVES);
            if (y == height - 3) {
                for (int dx = -radius; dx <= radius; ++dx) {
                    for (int dz = -radius; dz <= radius; ++dz) {
                        if ((Math.abs(dx) == radius || Math.abs(dz) == radius) && random.nextInt(4) == 0) {
                            this.hangVine(world, layer.offset(dx, -1, dz), random);
                        }
                    }
                }
            }
        }
        for (int y = 0; y < height; ++y) {
            GridVector at = pos.offsetUp(y);
            Block block = world.getBlockState(at).getBlock();
            if (this.canGrowInto(block) || block.getMaterial() == Material.WATER) {
                this.setBlockAndNotify(world, at, LOG);
            }
        }
        return true;
    }

    /**
     * A vine of up to four blocks hanging from the leaves above pos.
     */
    private void hangVine(World world, GridVector pos, Random random) {
        for (int i = 0; i < 4 && world.isAirBlock(pos); ++i) {
            this.setBlockAndNotify(world, pos, Blocks.vine.getStateFromMeta(1 << random.nextInt(4)));
            pos = pos.down();
        }
    }
}
