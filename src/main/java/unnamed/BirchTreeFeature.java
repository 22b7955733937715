package unnamed;

import java.util.Random;

/**
 * The acacia: a trunk that leans to one side after the first few blocks, topped with a flat
 * crown.
 */
public class BirchTreeFeature extends TreeFeature {
    private static final BlockState2 LOG = Blocks.log2.getStateFromMeta(0);
    private static final BlockState2 LEAVES = Blocks.leaves2.getStateFromMeta(0);

    public BirchTreeFeature(boolean notify) {
        super(notify);
    }

    @Override
    public boolean place(World world, Random random, GridVector pos) {
        int height = random.nextInt(3) + random.nextInt(3) + 5;
        if (!this.hasRoom(world, pos, height, 1) || !this.isSoil(world, pos.down())) {
            return false;
        }
        this.setDirtAt(world, pos.down());
        Direction lean = Direction.byHorizontalIndex(random.nextInt(4));
        int bend = height - random.nextInt(4) - 1;
        GridVector at = pos;
        for (int y = 0; y < height; ++y) {
            if (y >= bend) {
                at = at.step(lean);
            }
            GridVector trunk = new GridVector(at.getX(), pos.getY() + y, at.getZ());
            if (this.canGrowInto(world.getBlockState(trunk).getBlock())) {
                this.setBlockAndNotify(world, trunk, LOG);
            }
        }
        GridVector top = new GridVector(at.getX(), pos.getY() + height, at.getZ());
        this.placeLeafLayer(world, random, top.down(), 3, LEAVES);
        this.placeLeafLayer(world, random, top, 1, LEAVES);
        return true;
    }
}
