/*
 * Sand-topped, sand-filled biome with no passive creatures; after the base constructor builds the
 * decorator, trees are set to -999 and dead bushes, reeds and cacti to 0.
 */
package unnamed;

public class SwampLikeBiome extends BiomeId {
    public SwampLikeBiome(int id) {
        super(id);
        this.creatureSpawns.clear();
        this.topBlock = Blocks.SAND.getItemBlock();
        this.fillerBlock = Blocks.SAND.getItemBlock();
        this.decorator.treesPerChunk = -999;
        this.decorator.deadBushPerChunk = 0;
        this.decorator.reedsPerChunk = 0;
        this.decorator.cactiPerChunk = 0;
    }
}
