package unnamed;

import java.util.Random;

/**
 * Cuts ravines: long, narrow and deep cracks whose walls are roughened per height, filled with
 * lava below y 10, and regrowing the biome's top block where the cut exposes dirt under grass.
 * One chunk in fifty starts one.
 */
public class RavineGenerator extends RegionGenerator {
    /**
     * Width factor per height, so the walls are uneven.
     */
    private final float[] wallScale = new float[1024];

    protected void addRavine(long seed, int chunkX, int chunkZ, ChunkBlockStore primer, double x, double y, double z, float size, float yaw, float pitch, int step, int steps, double heightScale) {
        Random random = new Random(seed);
        double centerX = chunkX * 16 + 8;
        double centerZ = chunkZ * 16 + 8;
        float yawDrift = 0.0F;
        float pitchDrift = 0.0F;
        if (steps <= 0) {
            int length = this.radius * 16 - 16;
            steps = length - random.nextInt(length / 4);
        }
        boolean single = false;
        if (step == -1) {
            step = steps / 2;
            single = true;
        }
        float scale = 1.0F;
        for (int h = 0; h < 256; ++h) {
            if (h == 0 || random.nextInt(3) == 0) {
                scale = 1.0F + random.nextFloat() * random.nextFloat() * 1.0F;
            }
            this.wallScale[h] = scale * scale;
        }
        for (; step < steps; ++step) {
            double width = 1.5D + (double) (MathHelper.sin((float) step * 3.1415927F / (float) steps) * size * 1.0F);
            double height = width * heightScale;
            width *= (double) random.nextFloat() * 0.25D + 0.75D;
            height *= (double) random.nextFloat() * 0.25D + 0.75D;
            float cosPitch = MathHelper.cos(pitch);
            float sinPitch = MathHelper.sin(pitch);
            x += (double) (MathHelper.cos(yaw) * cosPitch);
            y += (double) sinPitch;
            z += (double) (MathHelper.sin(yaw) * cosPitch);
            pitch *= 0.7F;
            pitch += pitchDrift * 0.05F;
            yaw += yawDrift * 0.05F;
            pitchDrift *= 0.8F;
            yawDrift *= 0.5F;
            pitchDrift += (random.nextFloat() - random.nextFloat()) * random.nextFloat() * 2.0F;
            yawDrift += (random.nextFloat() - random.nextFloat()) * random.nextFloat() * 4.0F;
            if (!single && random.nextInt(4) == 0) {
                continue;
            }
            double dx = x - centerX;
            double dz = z - centerZ;
            double left = steps - step;
            double reach = size + 2.0F + 16.0F;
            if (dx * dx + dz * dz - left * left > reach * reach) {
                return;
            }
            if (x < centerX - 16.0D - width * 2.0D || z < centerZ - 16.0D - width * 2.0D || x > centerX + 16.0D + width * 2.0D || z > centerZ + 16.0D + width * 2.0D) {
                continue;
            }
            int minX = Math.max(MathHelper.floor(x - width) - chunkX * 16 - 1, 0);
            int maxX = Math.min(MathHelper.floor(x + width) - chunkX * 16 + 1, 16);
            int minY = Math.max(MathHelper.floor(y - height) - 1, 1);
            int maxY = Math.min(MathHelper.floor(y + height) + 1, 248);
            int minZ = Math.max(MathHelper.floor(z - width) - chunkZ * 16 - 1, 0);
            int maxZ = Math.min(MathHelper.floor(z + width) - chunkZ * 16 + 1, 16);
            if (this.touchesWater(primer, minX, minY, minZ, maxX, maxY, maxZ)) {
                continue;
            }
            for (int bx = minX; bx < maxX; ++bx) {
                double nx = ((double) (bx + chunkX * 16) + 0.5D - x) / width;
                for (int bz = minZ; bz < maxZ; ++bz) {
                    double nz = ((double) (bz + chunkZ * 16) + 0.5D - z) / width;
                    boolean grassAbove = false;
                    if (nx * nx + nz * nz >= 1.0D) {
                        continue;
                    }
                    for (int by = maxY; by > minY; --by) {
                        double ny = ((double) (by - 1) + 0.5D - y) / height;
                        if ((nx * nx + nz * nz) * (double) this.wallScale[by - 1] + ny * ny / 6.0D >= 1.0D) {
                            continue;
                        }
                        Block block = primer.getBlock(bx, by, bz).getBlock();
                        if (block == Blocks.GRASS) {
                            grassAbove = true;
                        }
                        if (block != Blocks.STONE && block != Blocks.DIRT && block != Blocks.GRASS) {
                            continue;
                        }
                        if (by - 1 < 10) {
                            primer.setBlock(bx, by, bz, Blocks.FLOWING_LAVA.getItemBlock());
                        } else {
                            primer.setBlock(bx, by, bz, Blocks.AIR.getItemBlock());
                            if (grassAbove && primer.getBlock(bx, by - 1, bz).getBlock() == Blocks.DIRT) {
                                GridVector column = new GridVector(bx + chunkX * 16, 0, bz + chunkZ * 16);
                                primer.setBlock(bx, by - 1, bz, this.world.getBiome(column).topBlock.getBlock().getItemBlock());
                            }
                        }
                    }
                }
            }
            if (single) {
                break;
            }
        }
    }

    /**
     * Whether water lies on the shell of the box about to be carved.
     */
    private boolean touchesWater(ChunkBlockStore primer, int minX, int minY, int minZ, int maxX, int maxY, int maxZ) {
        for (int bx = minX; bx < maxX; ++bx) {
            for (int bz = minZ; bz < maxZ; ++bz) {
                for (int by = maxY + 1; by >= minY - 1; --by) {
                    if (by < 0 || by >= 256) {
                        continue;
                    }
                    Block block = primer.getBlock(bx, by, bz).getBlock();
                    if (block == Blocks.FLOWING_WATER || block == Blocks.WATER) {
                        return true;
                    }
                    if (by != minY - 1 && bx != minX && bx != maxX - 1 && bz != minZ && bz != maxZ - 1) {
                        by = minY;
                    }
                }
            }
        }
        return false;
    }

    @Override
    protected void generateChunk(World world, int chunkX, int chunkZ, int originalX, int originalZ, ChunkBlockStore primer) {
        if (this.random.nextInt(50) != 0) {
            return;
        }
        double x = chunkX * 16 + this.random.nextInt(16);
        double y = this.random.nextInt(this.random.nextInt(40) + 8) + 20;
        double z = chunkZ * 16 + this.random.nextInt(16);
        float yaw = this.random.nextFloat() * 3.1415927F * 2.0F;
        float pitch = (this.random.nextFloat() - 0.5F) * 2.0F / 8.0F;
        float size = (this.random.nextFloat() * 2.0F + this.random.nextFloat()) * 2.0F;
        this.addRavine(this.random.nextLong(), originalX, originalZ, primer, x, y, z, size, yaw, pitch, 0, 0, 3.0D);
    }
}
