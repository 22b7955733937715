package unnamed;

import java.util.Random;

/**
 * The spruce: a trunk of 6 to 9 blocks with a cone of leaves whose layers widen and narrow again
 * on the way down, starting one block below the tip.
 */
public class TallTreeFeature extends TreeFeature {
    private static final BlockState2 LOG = Blocks.LOG.getStateFromMeta(1);
    private static final BlockState2 LEAVES = Blocks.LEAVES.getStateFromMeta(1);

    public TallTreeFeature(boolean notify) {
        super(notify);
    }

    @Override
    public boolean place(World world, Random random, GridVector pos) {
        int height = 6 + random.nextInt(4);
        int bare = 1 + random.nextInt(2);
        if (!this.hasRoom(world, pos, height, 2) || !this.isSoil(world, pos.down())) {
            return false;
        }
        this.setDirtAt(world, pos.down());
        int radius = 0;
        int widest = 1 + random.nextInt(2);
        for (int y = height + 1; y >= bare; --y) {
            this.placeLeafLayer(world, random, pos.offsetUp(y), radius, LEAVES);
            if (radius >= widest) {
                radius = 1;
                widest = Math.min(widest + 1, 3);
            } else {
                ++radius;
            }
        }
        this.placeTrunk(world, pos, height, LOG);
        return true;
    }
}
