/*
 * Runs a carver over every chunk within the radius of the target chunk: a 17 by 17 square at the
 * default radius of 8. For each chunk it reseeds the shared Random from the world seed and the
 * chunk coordinates, then calls generateChunk, which does nothing here. All calls write into the
 * same target block store.
 */
package unnamed;

import java.util.Random;

public class RegionGenerator {
   protected World world;
   protected int radius = 8;
   protected Random random = new Random();

   public void generate(ChunkProvider provider, World worldIn, int x, int z, ChunkBlockStore primer) {
      int i = this.radius;
      // The world is kept so that generateChunk in subclasses can look up biomes.
      this.world = worldIn;
      this.random.setSeed(worldIn.getSeed());
      // Two seed-derived multipliers are drawn once per call and scaled by each chunk coordinate
      // below.
      long j = this.random.nextLong();
      long k = this.random.nextLong();

      for(int l = x - i; l <= x + i; ++l) {
         for(int i1 = z - i; i1 <= z + i; ++i1) {
            long j1 = (long)l * j;
            long k1 = (long)i1 * k;
            // Seed per neighbouring chunk so each one generates the same way every time
            this.random.setSeed(j1 ^ k1 ^ worldIn.getSeed());
            this.generateChunk(worldIn, l, i1, x, z, primer);
         }
      }

   }

   protected void generateChunk(World worldIn, int chunkX, int chunkZ, int originalX, int originalZ, ChunkBlockStore primer) {
   }
}
