package unnamed;

import java.util.Random;

/**
 * Decoration of the end: now and then a pillar of obsidian on the end stone, and the dragon in
 * the chunk at the centre.
 */
public class NoTreeDecorator extends Decorator {
    @Override
    public void decorate(World world, Random random, BiomeId biome, GridVector chunkPos) {
        if (random.nextInt(5) == 0) {
            GridVector pos = world.getTopSolidOrLiquidBlock(chunkPos.offset(random.nextInt(16) + 8, 0, random.nextInt(16) + 8));
            this.placePillar(world, random, pos);
        }
        if (chunkPos.getX() == 0 && chunkPos.getZ() == 0) {
            DragonEntity dragon = new DragonEntity(world);
            dragon.setLocationAndAngles(0.0D, 128.0D, 0.0D, random.nextFloat() * 360.0F, 0.0F);
            world.spawnEntity(dragon);
        }
    }

    /**
     * A round pillar of obsidian from pos up, 1 to 4 blocks wide and up to 32 tall, on end stone
     * with room around it.
     */
    private void placePillar(World world, Random random, GridVector pos) {
        if (!world.isAirBlock(pos) || world.getBlockState(pos.down()).getBlock() != Blocks.endStone) {
            return;
        }
        int height = random.nextInt(32) + 6;
        int radius = random.nextInt(4) + 1;
        for (int dx = -radius; dx <= radius; ++dx) {
            for (int dz = -radius; dz <= radius; ++dz) {
                if (dx * dx + dz * dz <= radius * radius + 1 && world.getBlockState(pos.offset(dx, -1, dz)).getBlock() != Blocks.endStone) {
                    return;
                }
            }
        }
        for (int y = 0; y < height && pos.getY() + y < 256; ++y) {
            for (int dx = -radius; dx <= radius; ++dx) {
                for (int dz = -radius; dz <= radius; ++dz) {
                    if (dx * dx + dz * dz <= radius * radius + 1) {
                        world.setBlockState(pos.offset(dx, y, dz), Blocks.obsidian.getItemBlock(), 2);
                    }
                }
            }
        }
    }
}
