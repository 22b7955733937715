package unnamed;

import java.util.Random;

/**
 * The cave carver of the nether: wider, flatter tunnels than the overworld's, cut through
 * netherrack between y 1 and 120 and never where they would open into lava.
 */
public class CaveCarver extends RegionGenerator {
    /**
     * A round room: a tunnel started halfway along that stops after its first carved step.
     */
    protected void addRoom(long seed, int chunkX, int chunkZ, ChunkBlockStore primer, double x, double y, double z) {
        this.addTunnel(seed, chunkX, chunkZ, primer, x, y, z, 1.0F + this.random.nextFloat() * 6.0F, 0.0F, 0.0F, -1, -1, 0.5D);
    }

    /**
     * Carves one tunnel into the target chunk; the same seed always gives the same path. A step
     * of -1 makes a room; steps of 0 or less picks the length from the radius.
     */
    protected void addTunnel(long seed, int chunkX, int chunkZ, ChunkBlockStore primer, double x, double y, double z, float size, float yaw, float pitch, int step, int steps, double heightScale) {
        double centerX = chunkX * 16 + 8;
        double centerZ = chunkZ * 16 + 8;
        float yawDrift = 0.0F;
        float pitchDrift = 0.0F;
        Random random = new Random(seed);
        if (steps <= 0) {
            int length = this.radius * 16 - 16;
            steps = length - random.nextInt(length / 4);
        }
        boolean room = false;
        if (step == -1) {
            step = steps / 2;
            room = true;
        }
        int branchStep = random.nextInt(steps / 2) + steps / 4;
        boolean steep = random.nextInt(6) == 0;
        for (; step < steps; ++step) {
            double width = 1.5D + (double) (MathHelper.sin((float) step * 3.1415927F / (float) steps) * size * 1.0F);
            double height = width * heightScale;
            float cosPitch = MathHelper.cos(pitch);
            float sinPitch = MathHelper.sin(pitch);
            x += (double) (MathHelper.cos(yaw) * cosPitch);
            y += (double) sinPitch;
            z += (double) (MathHelper.sin(yaw) * cosPitch);
            pitch *= steep ? 0.92F : 0.7F;
            pitch += pitchDrift * 0.1F;
            yaw += yawDrift * 0.1F;
            pitchDrift *= 0.9F;
            yawDrift *= 0.75F;
            pitchDrift += (random.nextFloat() - random.nextFloat()) * random.nextFloat() * 2.0F;
            yawDrift += (random.nextFloat() - random.nextFloat()) * random.nextFloat() * 4.0F;
            if (!room && step == branchStep && size > 1.0F) {
                this.addTunnel(random.nextLong(), chunkX, chunkZ, primer, x, y, z, random.nextFloat() * 0.5F + 0.5F, yaw - 1.5707964F, pitch / 3.0F, step, steps, 1.0D);
                this.addTunnel(random.nextLong(), chunkX, chunkZ, primer, x, y, z, random.nextFloat() * 0.5F + 0.5F, yaw + 1.5707964F, pitch / 3.0F, step, steps, 1.0D);
                return;
            }
            if (!room && random.nextInt(4) == 0) {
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
            int maxY = Math.min(MathHelper.floor(y + height) + 1, 120);
            int minZ = Math.max(MathHelper.floor(z - width) - chunkZ * 16 - 1, 0);
            int maxZ = Math.min(MathHelper.floor(z + width) - chunkZ * 16 + 1, 16);
            if (this.touchesLava(primer, minX, minY, minZ, maxX, maxY, maxZ)) {
                continue;
            }
            for (int bx = minX; bx < maxX; ++bx) {
                double nx = ((double) (bx + chunkX * 16) + 0.5D - x) / width;
                for (int bz = minZ; bz < maxZ; ++bz) {
                    double nz = ((double) (bz + chunkZ * 16) + 0.5D - z) / width;
                    for (int by = maxY; by > minY; --by) {
                        double ny = ((double) (by - 1) + 0.5D - y) / height;
                        if (ny > -0.7D && nx * nx + ny * ny + nz * nz < 1.0D) {
                            Block block = primer.getBlock(bx, by, bz).getBlock();
                            if (block == Blocks.netherrack || block == Blocks.DIRT || block == Blocks.GRASS) {
                                primer.setBlock(bx, by, bz, Blocks.AIR.getItemBlock());
                            }
                        }
                    }
                }
            }
            if (room) {
                break;
            }
        }
    }

    /**
     * Whether lava lies on the shell of the box about to be carved.
     */
    private boolean touchesLava(ChunkBlockStore primer, int minX, int minY, int minZ, int maxX, int maxY, int maxZ) {
        for (int bx = minX; bx < maxX; ++bx) {
            for (int bz = minZ; bz < maxZ; ++bz) {
                for (int by = maxY + 1; by >= minY - 1; --by) {
                    if (by < 0 || by >= 128) {
                        continue;
                    }
                    Block block = primer.getBlock(bx, by, bz).getBlock();
                    if (block == Blocks.FLOWING_LAVA || block == Blocks.LAVA) {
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
        int count = this.random.nextInt(this.random.nextInt(this.random.nextInt(10) + 1) + 1);
        if (this.random.nextInt(5) != 0) {
            count = 0;
        }
        for (int i = 0; i < count; ++i) {
            double x = chunkX * 16 + this.random.nextInt(16);
            double y = this.random.nextInt(128);
            double z = chunkZ * 16 + this.random.nextInt(16);
            int tunnels = 1;
            if (this.random.nextInt(4) == 0) {
                this.addRoom(this.random.nextLong(), originalX, originalZ, primer, x, y, z);
                tunnels += this.random.nextInt(4);
            }
            for (int t = 0; t < tunnels; ++t) {
                float yaw = this.random.nextFloat() * 3.1415927F * 2.0F;
                float pitch = (this.random.nextFloat() - 0.5F) * 2.0F / 8.0F;
                float size = this.random.nextFloat() * 2.0F + this.random.nextFloat();
                this.addTunnel(this.random.nextLong(), originalX, originalZ, primer, x, y, z, size * 2.0F, yaw, pitch, 0, 0, 0.5D);
            }
        }
    }
}
