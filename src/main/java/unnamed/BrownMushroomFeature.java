package unnamed;

import java.util.Random;

/**
 * An ice spike: a column of packed ice on snow that narrows towards its tip, sometimes with a
 * thick base reaching into the ground.
 */
public class BrownMushroomFeature extends Feature {
    @Override
    public boolean place(World world, Random random, GridVector pos) {
        while (world.isAirBlock(pos) && pos.getY() > 2) {
            pos = pos.down();
        }
        if (world.getBlockState(pos).getBlock() != Blocks.snow) {
            return false;
        }
        int height = 7 + random.nextInt(4);
        int radius = 1 + random.nextInt(2);
        if (random.nextInt(60) == 0) {
            height += 10 + random.nextInt(30);
        }
        BlockState2 ice = Blocks.packed_ice.getItemBlock();
        for (int y = -1; y < height; ++y) {
            float fraction = 1.0F - (float)Math.max(y, 0) / (float)height;
            int r = Math.round((float)radius * fraction);
            for (int dx = -r; dx <= r; ++dx) {
                for (int dz = -r; dz <= r; ++dz) {
                    if (dx * dx + dz * dz > r * r + 1) {
                        continue;
                    }
                    GridVector at = pos.offset(dx, y, dz);
                    Block block = world.getBlockState(at).getBlock();
                    if (block.getMaterial() == Material.AIR || block == Blocks.DIRT || block == Blocks.snow || block == Blocks.ICE) {
                        world.setBlockState(at, ice, 2);
                    }
                }
            }
        }
        return true;
    }
}
