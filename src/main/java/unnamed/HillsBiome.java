/*
 * Wraps a base biome with fewer trees, grass and flowers, and picks its surface blocks per column
 * from the terrain noise before generating terrain. Its decoration runs the decorator directly
 * instead of the inherited decorate.
 */
package unnamed;

import java.util.Random;

public class HillsBiome extends WrappedBiome {
    public HillsBiome(int id, BiomeId baseBiome) {
        super(id, baseBiome);
        this.decorator.treesPerChunk = 2;
        this.decorator.grassPerChunk = 2;
        this.decorator.flowersPerChunk = 5;
    }

    @Override
    public void decorate(World world, Random random, GridVector pos) {
        // Calls the decorator with this biome in place of super.decorate, so no inherited
        // per-biome decoration steps run.
        this.decorator.decorate(world, random, this, pos);
    }

    @Override
    public void buildSurface(World world, Random random, ChunkBlockStore chunk, int x, int z, double noise) {
        // Reset on every call because topBlock and fillerBlock are fields kept between columns.
        // Noise above 1.75 gives snow for both. Above -0.5 gives a coarse dirt top over dirt.
        // Otherwise the top is grass.
        this.topBlock = Blocks.GRASS.getItemBlock();
        this.fillerBlock = Blocks.DIRT.getItemBlock();
        if (noise > 1.75D) {
            this.topBlock = Blocks.snow.getItemBlock();
            this.fillerBlock = Blocks.snow.getItemBlock();
        } else if (noise > -0.5D) {
            this.topBlock = Blocks.DIRT.getItemBlock().withProperty(VariantBlock.VARIANT, DirtVariant.COARSE_DIRT);
        }

        this.generateTerrain(world, random, chunk, x, z, noise);
    }
}
