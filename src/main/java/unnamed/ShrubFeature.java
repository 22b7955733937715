package unnamed;

import java.util.Random;

/**
 * A bush: one log on the ground under three shrinking layers of leaves.
 */
public class ShrubFeature extends TreeFeature {
    private final BlockState2 log;
    private final BlockState2 leaves;

    public ShrubFeature(BlockState2 log, BlockState2 leaves) {
        super(false);
        this.log = log;
        this.leaves = leaves;
    }

    @Override
    public boolean place(World world, Random random, GridVector pos) {
        Material material;
        while (((material = world.getBlockState(pos).getBlock().getMaterial()) == Material.AIR || material == Material.LEAVES) && pos.getY() > 0) {
            pos = pos.down();
        }
        if (!this.isSoil(world, pos)) {
            return false;
        }
        pos = pos.up();
        this.setBlockAndNotify(world, pos, this.log);
        for (int y = 0; y < 3; ++y) {
            this.placeLeafLayer(world, random, pos.offsetUp(y), 2 - y, this.leaves);
        }
        return true;
    }
}
