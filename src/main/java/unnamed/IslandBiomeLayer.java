/*
 * Assigns a climate type to every non-zero cell and keeps zero cells as 0, using a per-cell seed
 * from world coordinates.
 */
package unnamed;

public class IslandBiomeLayer extends BiomeLayer {
   @Override
   public int[] generateValues(int x, int z, int width, int depth) {
      int left = x - 1;
      int top = z - 1;
      int stride = width + 2;
      int[] input = this.parent.generateValues(left, top, stride, depth + 2);
      int[] output = IntArrayPool.acquireArray(width * depth);

      for (int dz = 0; dz < depth; dz++) {
         for (int dx = 0; dx < width; dx++) {
            int center = input[dx + 1 + (dz + 1) * stride];
            this.initChunkSeed(dx + x, dz + z);
            if (center == 0) {
               output[dx + dz * width] = 0;
            } else {
               // From a roll of 0-5: 0 gives 4 (1/6), 1 gives 3 (1/6), and 2-5 give 1 (4/6).
               int roll = this.nextInt(6);
               int biome;
               if (roll == 0) {
                  biome = 4;
               } else if (roll <= 1) {
                  biome = 3;
               } else {
                  biome = 1;
               }

               output[dx + dz * width] = biome;
            }
         }
      }

      return output;
   }

   public IslandBiomeLayer(long seed, BiomeLayer parent) {
      super(seed);
      this.parent = parent;
   }
}
