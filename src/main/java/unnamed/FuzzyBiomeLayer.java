/*
 * Blurs the edges between zero and non-zero cells using each cell's four diagonal neighbours from
 * a grid padded by one cell. A zero cell with any non-zero diagonal adopts one of them with chance
 * 1/3. A non-zero cell with any zero diagonal becomes zero with chance 1/5. Value 4 is special: a
 * pick of 4 is kept even when the 1/3 roll fails, and a centre of 4 is never cleared.
 */
package unnamed;

public class FuzzyBiomeLayer extends BiomeLayer {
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
            if (center == 0 && (nw != 0 || ne != 0 || sw != 0 || se != 0)) {
               // pick one of the non-zero diagonal neighbours with equal chance
               int n = 1;
               // n counts the non-zero neighbours seen so far, and the k-th one replaces pick with
               // chance 1/k. Example with two non-zero diagonals: nextInt(1) always picks the
               // first, then nextInt(2) swaps in the second half the time.
               int pick = 1;
               if (nw != 0 && this.nextInt(n++) == 0) {
                  pick = nw;
               }

               if (ne != 0 && this.nextInt(n++) == 0) {
                  pick = ne;
               }

               if (sw != 0 && this.nextInt(n++) == 0) {
                  pick = sw;
               }

               if (se != 0 && this.nextInt(n++) == 0) {
                  pick = se;
               }

               // Without the 1/3 roll the cell stays 0, except that a chosen 4 survives.
               if (this.nextInt(3) == 0) {
                  output[dx + dz * width] = pick;
               } else if (pick == 4) {
                  output[dx + dz * width] = 4;
               } else {
                  output[dx + dz * width] = 0;
               }
            } else if (center > 0 && (nw == 0 || ne == 0 || sw == 0 || se == 0)) {
               // The 1/5 roll that clears the cell applies only to non-zero cells touching a zero
               // diagonal.
               if (this.nextInt(5) == 0) {
                  if (center == 4) {
                     output[dx + dz * width] = 4;
                  } else {
                     output[dx + dz * width] = 0;
                  }
               } else {
                  output[dx + dz * width] = center;
               }
            } else {
               output[dx + dz * width] = center;
            }
         }
      }

      return output;
   }

   public FuzzyBiomeLayer(long seed, BiomeLayer parent) {
      super(seed);
      this.parent = parent;
   }
}
