/*
 * Defines a biome that only empties its creature spawn list.
 */
package unnamed;

public class NoSpawnBiome extends BiomeId {
    public NoSpawnBiome(int id) {
        super(id);
        this.creatureSpawns.clear();
    }
}
