/*
 * Sand-surfaced biome with no passive creatures and no trees. The constructor swaps the blocks and
 * retunes the decorator only after the base constructor has built it. decorate runs the normal
 * pass and then, one time in a thousand, places a rare surface feature.
 */
package unnamed;

import java.util.Random;

public class MushroomLikeBiome extends BiomeId {
    public MushroomLikeBiome(int id) {
        super(id);
        this.creatureSpawns.clear();
        this.topBlock = Blocks.SAND.getItemBlock();
        this.fillerBlock = Blocks.SAND.getItemBlock();
        this.decorator.treesPerChunk = -999;
        this.decorator.deadBushPerChunk = 2;
        this.decorator.reedsPerChunk = 50;
        this.decorator.cactiPerChunk = 10;
        this.creatureSpawns.clear();
    }

    @Override
    public void decorate(World worldIn, Random rand, GridVector pos) {
        super.decorate(worldIn, rand, pos);

        if (rand.nextInt(1000) == 0) {
            // Offsets 8 to 23 blocks in x and z from pos, then targets the block just above the
            // surface height there.
            GridVector blockpos = worldIn.getHeight(pos.offset(rand.nextInt(16) + 8, 0, rand.nextInt(16) + 8)).up();
            new RareSurfaceFeature().place(worldIn, rand, blockpos);
        }
    }
}
