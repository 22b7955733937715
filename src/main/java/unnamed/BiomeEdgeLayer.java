/*
 * Rewrites biome ids near borders that the rules treat as incompatible, giving each cell a
 * transition biome where needed. generateValues asks the parent for a grid with one extra cell on
 * every side. Each output cell (dx,dz) reads its own value from that grid at
 * (dx+1)+(dz+1)*(width+2) and its four orthogonal neighbours from the cells around it. Four rules
 * run in turn: extreme hills (strict), mesa plateau, forested mesa plateau, then mega taiga, and
 * the first one that claims the cell writes it. Desert and swampland cells that no rule claims get
 * their own neighbour checks, and every other cell is copied unchanged.
 */
package unnamed;

public class BiomeEdgeLayer extends BiomeLayer {
   /**
    * Claims the cell only when value equals target exactly. It then writes value if biomesMatch
    * accepts all four neighbours against target, otherwise it writes fallback. Returning true
    * tells the caller's chain that output is written; false leaves output untouched so the next
    * rule can try.
    */
   private boolean matchEdge(int[] input, int[] output, int x, int z, int width, int value, int target, int fallback) {
      if (value != target) {
         return false;
      } else {
         // Neighbour indices in the padded grid, whose row stride is width+2. Example with x=0,
         // z=0, width=4 (stride 6): centre 7, north 1, west 6, east 8, south 13.
         int north = input[x + 1 + (z + 1 - 1) * (width + 2)];
         int east = input[x + 1 + 1 + (z + 1) * (width + 2)];
         int west = input[x + 1 - 1 + (z + 1) * (width + 2)];
         int south = input[x + 1 + (z + 1 + 1) * (width + 2)];
         if (this.biomesMatch(north, target) && this.biomesMatch(east, target) && this.biomesMatch(west, target) && this.biomesMatch(south, target)) {
            output[x + z * width] = value;
         } else {
            output[x + z * width] = fallback;
         }

         return true;
      }
   }

   /**
    * Differs from matchEdge in two ways. The cell is claimed when biomesMatch(value, target)
    * holds, not only on equality. Its neighbours then pass if canBeNeighbors accepts them, which
    * also allows compatible temperature categories.
    */
   private boolean matchEdgeStrict(int[] input, int[] output, int x, int z, int width, int value, int target, int fallback) {
      if (!this.biomesMatch(value, target)) {
         return false;
      } else {
         int north = input[x + 1 + (z + 1 - 1) * (width + 2)];
         int east = input[x + 1 + 1 + (z + 1) * (width + 2)];
         int west = input[x + 1 - 1 + (z + 1) * (width + 2)];
         int south = input[x + 1 + (z + 1 + 1) * (width + 2)];
         if (this.canBeNeighbors(north, target) && this.canBeNeighbors(east, target) && this.canBeNeighbors(west, target) && this.canBeNeighbors(south, target)) {
            output[x + z * width] = value;
         } else {
            output[x + z * width] = fallback;
         }

         return true;
      }
   }

   @Override
   public int[] generateValues(int x, int z, int width, int depth) {
      // The one-cell border on each side is what lets every edge cell in the output read all four
      // neighbours.
      int[] input = this.parent.generateValues(x - 1, z - 1, width + 2, depth + 2);
      // The output has no border: its row stride is width, so a cell lives at dx+dz*width.
      int[] output = IntArrayPool.acquireArray(width * depth);

      for (int dz = 0; dz < depth; dz++) {
         for (int dx = 0; dx < width; dx++) {
            this.initChunkSeed(dx + x, dz + z);
            int center = input[dx + 1 + (dz + 1) * (width + 2)];
            // && short-circuits, so a later rule runs only when every earlier rule returned false.
            // A cell claimed by the extreme hills rule never reaches the mesa or taiga checks.
            if (!this.matchEdgeStrict(input, output, dx, dz, width, center, BiomeId.EXTREME_HILLS.id, BiomeId.EXTREME_HILLS_EDGE.id)
               && !this.matchEdge(input, output, dx, dz, width, center, BiomeId.MESA_PLATEAU.id, BiomeId.MESA.id)
               && !this.matchEdge(input, output, dx, dz, width, center, BiomeId.MESA_PLATEAU_F.id, BiomeId.MESA.id)
               && !this.matchEdge(input, output, dx, dz, width, center, BiomeId.MEGA_TAIGA.id, BiomeId.TAIGA.id)) {
               // An unclaimed desert cell becomes EXTREME_HILLS_PLUS if any orthogonal neighbour
               // is ice plains; otherwise it is kept.
               if (center == BiomeId.DESERT.id) {
                  int north = input[dx + 1 + (dz + 1 - 1) * (width + 2)];
                  int east = input[dx + 1 + 1 + (dz + 1) * (width + 2)];
                  int west = input[dx + 1 - 1 + (dz + 1) * (width + 2)];
                  int south = input[dx + 1 + (dz + 1 + 1) * (width + 2)];
                  if (north != BiomeId.ICE_PLAINS.id
                     && east != BiomeId.ICE_PLAINS.id
                     && west != BiomeId.ICE_PLAINS.id
                     && south != BiomeId.ICE_PLAINS.id) {
                     output[dx + dz * width] = center;
                  } else {
                     output[dx + dz * width] = BiomeId.EXTREME_HILLS_PLUS.id;
                  }
               } else if (center == BiomeId.SWAMPLAND.id) {
                  int north = input[dx + 1 + (dz + 1 - 1) * (width + 2)];
                  int east = input[dx + 1 + 1 + (dz + 1) * (width + 2)];
                  int west = input[dx + 1 - 1 + (dz + 1) * (width + 2)];
                  int south = input[dx + 1 + (dz + 1 + 1) * (width + 2)];
                  // Swampland beside desert, cold taiga or ice plains becomes flowerBiome.
                  // Otherwise, swampland beside jungle becomes JUNGLE_EDGE, and with none of these
                  // neighbours it stays swampland.
                  if (north != BiomeId.DESERT.id
                     && east != BiomeId.DESERT.id
                     && west != BiomeId.DESERT.id
                     && south != BiomeId.DESERT.id
                     && north != BiomeId.COLD_TAIGA.id
                     && east != BiomeId.COLD_TAIGA.id
                     && west != BiomeId.COLD_TAIGA.id
                     && south != BiomeId.COLD_TAIGA.id
                     && north != BiomeId.ICE_PLAINS.id
                     && east != BiomeId.ICE_PLAINS.id
                     && west != BiomeId.ICE_PLAINS.id
                     && south != BiomeId.ICE_PLAINS.id) {
                     if (north != BiomeId.JUNGLE.id
                        && south != BiomeId.JUNGLE.id
                        && east != BiomeId.JUNGLE.id
                        && west != BiomeId.JUNGLE.id) {
                        output[dx + dz * width] = center;
                     } else {
                        output[dx + dz * width] = BiomeId.JUNGLE_EDGE.id;
                     }
                  } else {
                     output[dx + dz * width] = BiomeId.flowerBiome.id;
                  }
               } else {
                  output[dx + dz * width] = center;
               }
            }
         }
      }

      return output;
   }

   // biomes may border each other when they match or share a temperature category, or one of them is medium
   private boolean canBeNeighbors(int idA, int idB) {
      // An exact biome match returns before any lookup, so ids that getBiomeById does not know can
      // still border themselves.
      if (this.biomesMatch(idA, idB)) {
         return true;
      } else {
         BiomeId biomeA = BiomeId.getBiomeById(idA);
         BiomeId biomeB = BiomeId.getBiomeById(idB);
         // If either id is unknown (lookup returns null), the pair is rejected. In the strict rule
         // this sends the cell to its fallback.
         if (biomeA != null && biomeB != null) {
            BiomeCategory catA = biomeA.getTempCategory();
            BiomeCategory catB = biomeB.getTempCategory();
            // Example: catA MEDIUM with any catB gives true; two different categories that are
            // both not MEDIUM give false.
            return catA == catB || catA == BiomeCategory.MEDIUM || catB == BiomeCategory.MEDIUM;
         } else {
            return false;
         }
      }
   }

   /**
    * The seed goes to the base layer; parent is the source of the padded grid.
    */
   public BiomeEdgeLayer(long seed, BiomeLayer parent) {
      super(seed);
      this.parent = parent;
   }
}
