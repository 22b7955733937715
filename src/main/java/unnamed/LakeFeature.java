package unnamed;

import java.util.Random;

/**
 * A small lake of the liquid sunk into the ground: a few overlapping blobs inside a 16 by 8 by 16
 * box, liquid in the lower half and air above. Nothing is placed where the blob would meet a
 * liquid or open into air below the surface line.
 */
public class LakeFeature extends Feature {
    private final Block liquid;

    public LakeFeature(Block liquid) {
        this.liquid = liquid;
    }

    @Override
    public boolean place(World world, Random random, GridVector pos) {
        pos = pos.offset(-8, 0, -8);
        while (pos.getY() > 5 && world.isAirBlock(pos)) {
            pos = pos.down();
        }
        if (pos.getY() <= 4) {
            return false;
        }
        pos = pos.offsetDown(4);
        boolean[] inside = new boolean[2048];
        int blobs = random.nextInt(4) + 4;
        for (int i = 0; i < blobs; ++i) {
            double sx = random.nextDouble() * 6.0D + 3.0D;
            double sy = random.nextDouble() * 4.0D + 2.0D;
            double sz = random.nextDouble() * 6.0D + 3.0D;
            double cx = random.nextDouble() * (16.0D - sx - 2.0D) + 1.0D + sx / 2.0D;
            double cy = random.nextDouble() * (8.0D - sy - 4.0D) + 2.0D + sy / 2.0D;
            double cz = random.nextDouble() * (16.0D - sz - 2.0D) + 1.0D + sz / 2.0D;
            for (int x = 1; x < 15; ++x) {
                for (int z = 1; z < 15; ++z) {
                    for (int y = 1; y < 7; ++y) {
                        double dx = ((double)x - cx) / (sx / 2.0D);
                        double dy = ((double)y - cy) / (sy / 2.0D);
                        double dz = ((double)z - cz) / (sz / 2.0D);
                        if (dx * dx + dy * dy + dz * dz < 1.0D) {
                            inside[(x * 16 + z) * 8 + y] = true;
                        }
                    }
                }
            }
        }
        for (int x = 0; x < 16; ++x) {
            for (int z = 0; z < 16; ++z) {
                for (int y = 0; y < 8; ++y) {
                    if (inside[(x * 16 + z) * 8 + y] || !this.touches(inside, x, y, z)) {
                        continue;
                    }
                    Material material = world.getBlockState(pos.offset(x, y, z)).getBlock().getMaterial();
                    if (y >= 4 && material.isLiquid()) {
                        return false;
                    }
                    if (y < 4 && !material.isSolid() && world.getBlockState(pos.offset(x, y, z)).getBlock() != this.liquid) {
                        return false;
                    }
                }
            }
        }
        for (int x = 0; x < 16; ++x) {
            for (int z = 0; z < 16; ++z) {
                for (int y = 0; y < 8; ++y) {
                    if (inside[(x * 16 + z) * 8 + y]) {
                        world.setBlockState(pos.offset(x, y, z), y >= 4 ? Blocks.AIR.getItemBlock() : this.liquid.getItemBlock(), 2);
                    }
                }
            }
        }
        return true;
    }

    /**
     * True when a cell next to x, y, z lies inside the lake.
     */
    private boolean touches(boolean[] inside, int x, int y, int z) {
        return x < 15 && inside[((x + 1) * 16 + z) * 8 + y] || x > 0 && inside[((x - 1) * 16 + z) * 8 + y] || z < 15 && inside[(x * 16 + z + 1) * 8 + y] || z > 0 && inside[(x * 16 + (z - 1)) * 8 + y] || y < 7 && inside[(x * 16 + z) * 8 + y + 1] || y > 0 && inside[(x * 16 + z) * 8 + (y - 1)];
    }
}
