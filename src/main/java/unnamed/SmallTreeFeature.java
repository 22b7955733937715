package unnamed;

import java.util.Random;

/**
 * The common small tree: a straight trunk of at least minHeight (plus 0 to 2) with a rounded crown
 * of four leaf layers around its top, optionally hung with vines.
 */
public class SmallTreeFeature extends TreeFeature {
    private final int minHeight;
    private final boolean vines;
    private final BlockState2 log;
    private final BlockState2 leaves;

    public SmallTreeFeature(boolean notify) {
        this(notify, 4, Blocks.LOG.getItemBlock(), Blocks.LEAVES.getItemBlock(), false);
    }

    public SmallTreeFeature(boolean notify, int minHeight, BlockState2 log, BlockState2 leaves, boolean vines) {
        super(notify);
        this.minHeight = minHeight;
        this.log = log;
        this.leaves = leaves;
        this.vines = vines;
    }

    @Override
    public boolean place(World world, Random random, GridVector pos) {
        int height = random.nextInt(3) + this.minHeight;
        if (!this.hasRoom(world, pos, height, 1) || !this.isSoil(world, pos.down()) || pos.getY() >= 256 - height - 1) {
            return false;
        }
        this.setDirtAt(world, pos.down());
        for (int y = height - 3; y <= height; ++y) {
            int radius = y >= height - 1 ? 1 : 2;
            this.placeLeafLayer(world, random, pos.offsetUp(y), radius, this.leaves);
        }
        this.placeTrunk(world, pos, height, this.log);
        if (this.vines) {
            for (int y = 0; y < height; ++y) {
                this.hangVines(world, random, pos.offsetUp(y));
            }
        }
        return true;
    }

    /**
     * Vines on the free sides of the trunk block at pos, each side with one chance in three.
     */
    private void hangVines(World world, Random random, GridVector pos) {
        for (int i = 0; i < 4; ++i) {
            Direction side = Direction.byHorizontalIndex(i);
            GridVector at = pos.step(side);
            if (random.nextInt(3) == 0 && world.isAirBlock(at)) {
                this.setBlockAndNotify(world, at, Blocks.vine.getStateFromMeta(vineMeta(side.getOpposite())));
            }
        }
    }

    /**
     * The vine metadata of a vine attached to the block on the given side of it: south 1, west 2,
     * north 4, east 8.
     */
    static int vineMeta(Direction towards) {
        return towards == Direction.SOUTH ? 1 : (towards == Direction.WEST ? 2 : (towards == Direction.NORTH ? 4 : 8));
    }
}
