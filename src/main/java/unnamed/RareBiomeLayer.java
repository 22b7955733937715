/*
 * Turns a zero cell into mushroom island with chance 1/100, but only when all four diagonal
 * neighbours in the padded parent grid are also zero; every other cell is copied.
 */
package unnamed;

public class RareBiomeLayer extends BiomeLayer {
   @Override
   public int[] generateValues(int x, int z, int width, int depth) {
      int left = x - 1;
      int top = z - 1;
      int stride = width + 2;
      int[] input = this.parent.generateValues(left, top, stride, depth + 2);
      int[] output = IntArrayPool.acquireArray(width * depth);

      for (int dz = 0; dz < depth; dz++) {
         for (int dx = 0; dx < width; dx++) {
            int nw = input[dx + 0 + (dz + 0) * stride];
            int ne = input[dx + 2 + (dz + 0) * stride];
            int sw = input[dx + 0 + (dz + 2) * stride];
            int se = input[dx + 2 + (dz + 2) * stride];
            int center = input[dx + 1 + (dz + 1) * stride];
            this.initChunkSeed(dx + x, dz + z);
            // Because && short-circuits, nextInt runs only when all five cells are zero, so only
            // those cells advance the random sequence.
            if (center == 0 && nw == 0 && ne == 0 && sw == 0 && se == 0 && this.nextInt(100) == 0) {
               output[dx + dz * width] = BiomeId.MUSHROOM_ISLAND.id;
            } else {
               output[dx + dz * width] = center;
            }
         }
      }

      return output;
   }

   public RareBiomeLayer(long seed, BiomeLayer parent) {
      super(seed);
      this.parent = parent;
   }
}
