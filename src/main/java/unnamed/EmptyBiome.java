/*
 * A biome with no creature spawns that reports the ocean temperature category and builds its
 * surface exactly as the base biome does.
 */
package unnamed;

import java.util.Random;

public class EmptyBiome extends BiomeId {
   @Override
   public BiomeCategory getTempCategory() {
      return BiomeCategory.OCEAN;
   }

   @Override
   public void buildSurface(World world, Random rand, ChunkBlockStore primer, int x, int z, double noiseVal) {
      super.buildSurface(world, rand, primer, x, z, noiseVal);
   }

   public EmptyBiome(int id) {
      super(id);
      this.creatureSpawns.clear();
   }
}
