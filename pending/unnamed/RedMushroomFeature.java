package unnamed;

import java.util.Random;

/**
 * A path of packed ice: the dirt, grass and snow of the ground in a circle around a snow-covered
 * spot are replaced with packed ice.
 */
public class RedMushroomFeature extends Feature {
    private final int radius;

    public RedMushroomFeature(int radius) {
        this.radius = radius;
    }

    @Override
    public boolean place(World world, Random random, GridVector pos) {
        while (world.isAirBlock(pos) && pos.getY() > 2) {
            pos = pos.down();
        }
        if (world.getBlockState(pos).getBlock() != Blocks.snow) {
            return false;
        }
        int size = random.nextInt(this.radius - 1) + 2;
        BlockState2 ice = Blocks.packed_ice.getItemBlock();
        for (int x = pos.getX() - size; x <= pos.getX() + size; ++x) {
            for (int z = pos.getZ() - size; z <= pos.getZ() + size; ++z) {
                int dx = x - pos.getX();
                int dz = z - pos.getZ();
                if (dx * dx + dz * dz > size * size) {
                    continue;
                }
                for (int y = pos.getY() - 1; y <= pos.getY() + 1; ++y) {
                    GridVector at = new GridVector(x, y, z);
                    Block block = world.getBlockState(at).getBlock();
                    if (block == Blocks.DIRT || block == Blocks.snow || block == Blocks.ICE || block == Blocks.GRASS) {
                        world.setBlockState(at, ice, 2);
                    }
                }
            }
        }
        return true;
    }
}
