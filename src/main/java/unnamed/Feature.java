package unnamed;

import java.util.Random;

/**
 * Something placed into the world while chunks are decorated or a sapling grows: a tree, a patch
 * of plants, an ore vein. place returns whether anything was placed. With notify, the blocks are
 * set with neighbour and client updates (a growing sapling); otherwise only clients are told.
 */
public abstract class Feature {
    private final boolean notify;

    public Feature() {
        this(false);
    }

    public Feature(boolean notify) {
        this.notify = notify;
    }

    public abstract boolean place(World world, Random random, GridVector pos);

    protected void setBlockAndNotify(World world, GridVector pos, BlockState2 state) {
        if (this.notify) {
            world.setBlockState(pos, state, 3);
        } else {
            world.setBlockState(pos, state, 2);
        }
    }
}
