package unnamed;

import java.util.Random;

/**
 * A huge mushroom, brown or red at random: a stem of 4 to 6 blocks under a cap, flat for brown
 * and domed for red.
 */
public class MiscFeature extends Feature {
    @Override
    public boolean place(World world, Random random, GridVector pos) {
        boolean brown = random.nextBoolean();
        Block cap = brown ? Blocks.brown_mushroom_block : Blocks.red_mushroom_block;
        int height = 4 + random.nextInt(3);
        Block ground = world.getBlockState(pos.down()).getBlock();
        if (ground != Blocks.DIRT && ground != Blocks.GRASS && ground != Blocks.MYCELIUM) {
            return false;
        }
        if (pos.getY() < 1 || pos.getY() + height + 1 >= 256) {
            return false;
        }
        for (int y = 0; y <= height + 1; ++y) {
            int radius = y < height - 2 ? 0 : 3;
            for (int dx = -radius; dx <= radius; ++dx) {
                for (int dz = -radius; dz <= radius; ++dz) {
                    Material material = world.getBlockState(pos.offset(dx, y, dz)).getBlock().getMaterial();
                    if (material != Material.AIR && material != Material.LEAVES) {
                        return false;
                    }
                }
            }
        }
        if (brown) {
            this.placeCapLayer(world, pos.offsetUp(height), 3, cap);
        } else {
            for (int y = height - 2; y <= height; ++y) {
                this.placeCapLayer(world, pos.offsetUp(y), y == height ? 1 : 2, cap);
            }
        }
        for (int y = 0; y < height; ++y) {
            GridVector at = pos.offsetUp(y);
            if (world.isAirBlock(at) || world.getBlockState(at).getBlock().getMaterial() == Material.LEAVES) {
                world.setBlockState(at, cap.getStateFromMeta(10), 2);
            }
        }
        return true;
    }

    /**
     * A square of cap blocks of the radius around pos, without its corners.
     */
    private void placeCapLayer(World world, GridVector pos, int radius, Block cap) {
        for (int dx = -radius; dx <= radius; ++dx) {
            for (int dz = -radius; dz <= radius; ++dz) {
                if (Math.abs(dx) == radius && Math.abs(dz) == radius) {
                    continue;
                }
                GridVector at = pos.offset(dx, 0, dz);
                if (world.isAirBlock(at)) {
                    world.setBlockState(at, cap.getStateFromMeta(14), 2);
                }
            }
        }
    }
}
