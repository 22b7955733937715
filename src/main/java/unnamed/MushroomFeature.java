package unnamed;

import java.util.Random;

/**
 * The dark oak: a 2 by 2 trunk of 6 to 8 blocks under a broad, flat crown.
 */
public class MushroomFeature extends TreeFeature {
    private static final BlockState2 LOG = Blocks.log2.getStateFromMeta(1);
    private static final BlockState2 LEAVES = Blocks.leaves2.getStateFromMeta(1);

    public MushroomFeature(boolean notify) {
        super(notify);
    }

    @Override
    public boolean place(World world, Random random, GridVector pos) {
        int height = 6 + random.nextInt(3);
        for (int i = 0; i < 4; ++i) {
            GridVector part = pos.offset(i & 1, 0, i >> 1);
            if (!this.isSoil(world, part.down()) || !this.hasRoom(world, part, height, 0)) {
                return false;
            }
        }
        for (int i = 0; i < 4; ++i) {
            GridVector part = pos.offset(i & 1, 0, i >> 1);
            this.setDirtAt(world, part.down());
        }
        for (int dy = -1; dy <= 1; ++dy) {
            int radius = dy == 1 ? 2 : 3;
            GridVector layer = pos.offsetUp(height + dy);
            for (int dx = -radius; dx <= radius + 1; ++dx) {
                for (int dz = -radius; dz <= radius + 1; ++dz) {
                    GridVector at = layer.offset(dx, 0, dz);
                    if (world.isAirBlock(at) && random.nextInt(8) != 0) {
                        this.setBlockAndNotify(world, at, LEAVES);
                    }
                }
            }
        }
        for (int i = 0; i < 4; ++i) {
            this.placeTrunk(world, pos.offset(i & 1, 0, i >> 1), height, LOG);
        }
        return true;
    }
}
