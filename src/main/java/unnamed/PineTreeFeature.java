package unnamed;

import java.util.Random;

/**
 * The giant spruce: a 2 by 2 trunk of 13 or more blocks with a narrow cone of leaves over its
 * upper part; without useBaseHeight the cone reaches further down.
 */
public class PineTreeFeature extends AbstractTreeFeature {
    private final boolean useBaseHeight;

    public PineTreeFeature(boolean notify, boolean useBaseHeight) {
        super(notify, 13, 15, Blocks.LOG.getStateFromMeta(1), Blocks.LEAVES.getStateFromMeta(1));
        this.useBaseHeight = useBaseHeight;
    }

    @Override
    public boolean place(World world, Random random, GridVector pos) {
        int height = this.treeHeight(random);
        if (!this.place(world, random, pos, height)) {
            return false;
        }
        int crownStart = height - (this.useBaseHeight ? random.nextInt(3) + 3 : random.nextInt(5) + 7);
        int radius = 0;
        for (int y = height; y >= crownStart; --y) {
            this.placeBlob(world, pos.offsetUp(y), radius);
            radius = radius >= 3 ? 2 : radius + 1;
        }
        for (int y = 0; y < height; ++y) {
            GridVector at = pos.offsetUp(y);
            for (int i = 0; i < 4; ++i) {
                GridVector part = at.offset(i & 1, 0, i >> 1);
                if (this.canGrowInto(world.getBlockState(part).getBlock())) {
                    this.setBlockAndNotify(world, part, this.trunkState);
                }
            }
        }
        return true;
    }
}
