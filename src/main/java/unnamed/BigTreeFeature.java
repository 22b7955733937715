package unnamed;

import java.util.Random;

/**
 * The pine: a tall bare trunk with a short cone of leaves only around its top.
 */
public class BigTreeFeature extends TreeFeature {
    private static final BlockState2 LOG = Blocks.LOG.getStateFromMeta(1);
    private static final BlockState2 LEAVES = Blocks.LEAVES.getStateFromMeta(1);

    public BigTreeFeature() {
        super(false);
    }

    @Override
    public boolean place(World world, Random random, GridVector pos) {
        int height = 7 + random.nextInt(5);
        int crown = 3 + random.nextInt(2);
        if (!this.hasRoom(world, pos, height, 2) || !this.isSoil(world, pos.down())) {
            return false;
        }
        this.setDirtAt(world, pos.down());
        for (int i = 0; i <= crown; ++i) {
            int radius = Math.min(i, 2) / (i == crown ? 2 : 1);
            this.placeLeafLayer(world, random, pos.offsetUp(height + 1 - i), radius, LEAVES);
        }
        this.placeTrunk(world, pos, height, LOG);
        return true;
    }
}
