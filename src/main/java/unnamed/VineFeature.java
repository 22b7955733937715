package unnamed;

import java.util.Random;

/**
 * A boulder: three overlapping balls of the block on the ground, each a little smaller in radius
 * when radius is given.
 */
public class VineFeature extends Feature {
    private final Block block;
    private final int radius;

    public VineFeature(Block block, int radius) {
        super(false);
        this.block = block;
        this.radius = radius;
    }

    @Override
    public boolean place(World world, Random random, GridVector pos) {
        while (pos.getY() > 3) {
            if (!world.isAirBlock(pos.down())) {
                Block below = world.getBlockState(pos.down()).getBlock();
                if (below == Blocks.GRASS || below == Blocks.DIRT || below == Blocks.STONE) {
                    break;
                }
            }
            pos = pos.down();
        }
        if (pos.getY() <= 3) {
            return false;
        }
        for (int i = 0; i < 3; ++i) {
            int rx = this.radius + random.nextInt(2);
            int ry = this.radius + random.nextInt(2);
            int rz = this.radius + random.nextInt(2);
            float limit = (float)(rx + ry + rz) * 0.333F + 0.5F;
            for (int dx = -rx; dx <= rx; ++dx) {
                for (int dy = -ry; dy <= ry; ++dy) {
                    for (int dz = -rz; dz <= rz; ++dz) {
                        if ((float)(dx * dx + dy * dy + dz * dz) <= limit * limit) {
                            world.setBlockState(pos.offset(dx, dy, dz), this.block.getItemBlock(), 4);
                        }
                    }
                }
            }
            pos = pos.offset(-(this.radius + 1) + random.nextInt(2 + this.radius * 2), -random.nextInt(2), -(this.radius + 1) + random.nextInt(2 + this.radius * 2));
        }
        return true;
    }
}
