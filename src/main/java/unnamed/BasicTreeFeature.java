package unnamed;

import java.util.Random;

/**
 * The big oak: a tall trunk with a few branches, each ending in a round cluster of leaves, and a
 * cluster on top.
 */
public class BasicTreeFeature extends TreeFeature {
    private static final BlockState2 LOG = Blocks.LOG.getItemBlock();
    private static final BlockState2 LEAVES = Blocks.LEAVES.getItemBlock();

    public BasicTreeFeature(boolean notify) {
        super(notify);
    }

    @Override
    public boolean place(World world, Random random, GridVector pos) {
        int height = 6 + random.nextInt(8);
        if (!this.hasRoom(world, pos, height, 2) || !this.isSoil(world, pos.down())) {
            return false;
        }
        this.setDirtAt(world, pos.down());
        GridVector top = pos.offsetUp(height);
        this.placeCluster(world, top);
        int branches = 2 + random.nextInt(3);
        for (int i = 0; i < branches; ++i) {
            int y = height / 2 + random.nextInt(height / 2);
            Direction side = Direction.byHorizontalIndex(random.nextInt(4));
            int length = 2 + random.nextInt(2);
            GridVector at = pos.offsetUp(y);
            for (int step = 1; step <= length; ++step) {
                at = at.step(side);
                if (step == length) {
                    at = at.up();
                }
                if (this.canGrowInto(world.getBlockState(at).getBlock())) {
                    this.setBlockAndNotify(world, at, LOG);
                }
            }
            this.placeCluster(world, at.up());
        }
        this.placeTrunk(world, pos, height, LOG);
        return true;
    }

    /**
     * A ball of leaves of radius 2 around pos, flattened below.
     */
    private void placeCluster(World world, GridVector pos) {
        for (int dy = -1; dy <= 1; ++dy) {
            int radius = dy == 1 ? 1 : 2;
            for (int dx = -radius; dx <= radius; ++dx) {
                for (int dz = -radius; dz <= radius; ++dz) {
                    if (dx * dx + dz * dz > radius * radius + 1) {
                        continue;
                    }
                    GridVector at = pos.offset(dx, dy, dz);
                    if (world.isAirBlock(at)) {
                        this.setBlockAndNotify(world, at, LEAVES);
                    }
                }
            }
        }
    }
}
