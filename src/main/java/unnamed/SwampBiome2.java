/*
 * Defines a biome with slime monster spawns and heavy mushroom and reed counts, where grass colour
 * switches between two values by a slow noise and every flower spawn is a blue orchid. Its surface
 * pass turns a topmost block at height 62 into water, with a lily pad on some of those, wherever a
 * finer noise is positive, before generating terrain.
 */
package unnamed;

import java.util.Random;

public class SwampBiome2 extends BiomeId {
    protected SwampBiome2(int id) {
        super(id);
        this.decorator.treesPerChunk = 2;
        this.decorator.grassPerChunk = 1;
        this.decorator.deadBushPerChunk = 1;
        this.decorator.mushroomsPerChunk = 8;
        this.decorator.reedsPerChunk = 10;
        this.decorator.cactiPerChunk = 1;
        this.decorator.sandPerChunk = 4;
        this.decorator.sandClayPerChunk = 0;
        this.decorator.gravelPerChunk = 0;
        this.decorator.flowersPerChunk = 5;
        this.waterFogColor = 14745518;
        this.monsterSpawns.add(new SpawnEntry2(Slime.class, 1, 1, 1));
    }

    @Override
    public int getGrassColorAt(GridVector pos) {
        // At 0.0225 per block the noise changes over a few dozen blocks; values below -0.1 pick
        // the first colour.
        double noise = biomeNoise.getValue(pos.getX() * 0.0225D, pos.getZ() * 0.0225D);
        return noise < -0.1D ? 5011004 : 6975545;
    }

    @Override
    public int getFoliageColorAt(GridVector pos) {
        return 6975545;
    }

    @Override
    public FeatureSettings getRandomSpawn(Random random, GridVector pos) {
        return FeatureSettings.BLUE_ORCHID;
    }

    @Override
    public TreeFeature getRandomTreeDecorator(Random random) {
        return this.worldGenTrees;
    }

    @Override
    public void buildSurface(World world, Random random, ChunkBlockStore chunk, int x, int z, double noise) {
        // Sampled at a quarter of block coordinates, so the water patches change over a few
        // blocks.
        double waterNoise = biomeNoise.getValue(x * 0.25D, z * 0.25D);
        if (waterNoise > 0.0D) {
            // Masks to 0 to 15 within the store; for example x=-3 gives 13.
            int localX = x & 15;
            int localZ = z & 15;

            // Scan down from the top to the first non-air block; turn it into water at sea level
            for (int y = 255; y >= 0; --y) {
                if (chunk.getBlock(localZ, y, localX).getBlock().getMaterial() != Material.AIR) {
                    // Only a topmost block exactly at 62 that is not already water is replaced;
                    // any other topmost block stops the scan unchanged.
                    if (y == 62 && chunk.getBlock(localZ, y, localX).getBlock() != Blocks.WATER) {
                        chunk.setBlock(localZ, y, localX, Blocks.WATER.getItemBlock());
                        // Lilies go one block above the new water where waterNoise is between 0
                        // and 0.12.
                        if (waterNoise < 0.12D) {
                            chunk.setBlock(localZ, y + 1, localX, Blocks.waterlily.getItemBlock());
                        }
                    }
                    break;
                }
            }
        }

        // Runs after the water pass, for every column.
        this.generateTerrain(world, random, chunk, x, z, noise);
    }
}
