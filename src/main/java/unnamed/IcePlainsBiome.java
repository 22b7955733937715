/*
 * Defines a biome with no creature spawns, snow as both top and filler block, trees at -999, and
 * dead bush, reed and clay counts at zero.
 */
package unnamed;

public class IcePlainsBiome extends BiomeId {
    public IcePlainsBiome(int id) {
        super(id);
        this.creatureSpawns.clear();
        this.topBlock = Blocks.snow.getItemBlock();
        this.fillerBlock = Blocks.snow.getItemBlock();
        this.decorator.treesPerChunk = -999;
        this.decorator.deadBushPerChunk = 0;
        this.decorator.reedsPerChunk = 0;
        this.decorator.clayPerChunk = 0;
    }
}
