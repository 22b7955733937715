/*
 * Sets up a biome with a mycelium surface and negative tree, flower and grass counts. It gets one
 * mushroom and one big mushroom per chunk, and mushroom cows are its only spawn entry.
 */
package unnamed;

public class OceanBiome extends BiomeId {
   public OceanBiome(int id) {
      super(id);
      this.decorator.treesPerChunk = -100;
      this.decorator.flowersPerChunk = -100;
      this.decorator.grassPerChunk = -100;
      this.decorator.mushroomsPerChunk = 1;
      this.decorator.bigMushroomsPerChunk = 1;
      this.topBlock = Blocks.MYCELIUM.getItemBlock();
      this.monsterSpawns.clear();
      this.creatureSpawns.clear();
      this.waterSpawns.clear();
      this.creatureSpawns.add(new SpawnEntry2(MushroomCow.class, 8, 4, 8));
   }
}
