package unnamed;

import com.google.common.base.Predicate;

import java.util.Random;

/**
 * A vein of about count blocks of one state: a line of overlapping balls between two random
 * points, replacing only the blocks the target accepts (stone unless another is given).
 */
public class OreVeinFeature extends Feature {
    private final BlockState2 state;
    private final int count;
    private final Predicate<BlockState2> target;

    public OreVeinFeature(BlockState2 state, int count) {
        this(state, count, BlockMatcher.forBlock(Blocks.STONE));
    }

    public OreVeinFeature(BlockState2 state, int count, Predicate<BlockState2> target) {
        this.state = state;
        this.count = count;
        this.target = target;
    }

    @Override
    public boolean place(World world, Random random, GridVector pos) {
        float angle = random.nextFloat() * (float)Math.PI;
        double spread = (double)this.count / 8.0D;
        double x1 = (double)(pos.getX() + 8) + (double)MathHelper.sin(angle) * spread;
        double x2 = (double)(pos.getX() + 8) - (double)MathHelper.sin(angle) * spread;
        double z1 = (double)(pos.getZ() + 8) + (double)MathHelper.cos(angle) * spread;
        double z2 = (double)(pos.getZ() + 8) - (double)MathHelper.cos(angle) * spread;
        double y1 = (double)(pos.getY() + random.nextInt(3) - 2);
        double y2 = (double)(pos.getY() + random.nextInt(3) - 2);
        for (int i = 0; i < this.count; ++i) {
            float t = (float)i / (float)this.count;
            double cx = x1 + (x2 - x1) * (double)t;
            double cy = y1 + (y2 - y1) * (double)t;
            double cz = z1 + (z2 - z1) * (double)t;
            double size = random.nextDouble() * (double)this.count / 16.0D;
            double radius = (double)(MathHelper.sin((float)Math.PI * t) + 1.0F) * size + 1.0D;
            double half = radius / 2.0D;
            int minX = MathHelper.floor(cx - half);
            int minY = MathHelper.floor(cy - half);
            int minZ = MathHelper.floor(cz - half);
            int maxX = MathHelper.floor(cx + half);
            int maxY = MathHelper.floor(cy + half);
            int maxZ = MathHelper.floor(cz + half);
            for (int x = minX; x <= maxX; ++x) {
                double dx = ((double)x + 0.5D - cx) / half;
                for (int y = minY; y <= maxY; ++y) {
                    double dy = ((double)y + 0.5D - cy) / half;
                    for (int z = minZ; z <= maxZ; ++z) {
                        double dz = ((double)z + 0.5D - cz) / half;
                        if (dx * dx + dy * dy + dz * dz >= 1.0D) {
                            continue;
                        }
                        GridVector at = new GridVector(x, y, z);
                        if (this.target.apply(world.getBlockState(at))) {
                            world.setBlockState(at, this.state, 2);
                        }
                    }
                }
            }
        }
        return true;
    }
}
