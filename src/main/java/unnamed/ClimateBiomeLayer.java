/*
 * Converts a climate-type map into concrete biome ids, cell for cell, with no border. Each input
 * value holds a climate type in its low bits and a variant flag in bits 8-11. Oceanic values and
 * mushroom island pass through. Types 1-4 draw from per-type arrays or fixed variants using
 * nextInt after the per-cell initChunkSeed, and any other value becomes mushroom island. A
 * customized generator can supply an overrideBiome, and a non-negative lakeLevel on it replaces
 * every cell.
 */
package unnamed;

public class ClimateBiomeLayer extends BiomeLayer {
   /**
    * Picks are uniform over each array's slots, so repeated entries weight the draw. In
    * biomesType4, for example, ice plains fills 3 of 4 slots and comes up three times in four.
    */
   private final BiomeId[] biomesType3 = new BiomeId[]{BiomeId.FOREST, BiomeId.EXTREME_HILLS, BiomeId.TAIGA, BiomeId.flowerBiome};
   /**
    * Not final because the constructor swaps in a different table for DEFAULT_1_1. In this default
    * table desert holds 3 of 6 slots.
    */
   private BiomeId[] biomesType1 = new BiomeId[]{BiomeId.DESERT, BiomeId.DESERT, BiomeId.DESERT, BiomeId.SAVANNA, BiomeId.SAVANNA, BiomeId.flowerBiome};
   private final BiomeId[] biomesType2 = new BiomeId[]{BiomeId.FOREST, BiomeId.ROOFED_FOREST, BiomeId.EXTREME_HILLS, BiomeId.flowerBiome, BiomeId.BIRCH_FOREST, BiomeId.SWAMPLAND};
   private final BiomeOverride overrideBiome;
   private final BiomeId[] biomesType4 = new BiomeId[]{BiomeId.ICE_PLAINS, BiomeId.ICE_PLAINS, BiomeId.ICE_PLAINS, BiomeId.COLD_TAIGA};

   @Override
   public int[] generateValues(int x, int z, int width, int depth) {
      int[] input = this.parent.generateValues(x, z, width, depth);
      int[] output = IntArrayPool.acquireArray(width * depth);

      for (int dz = 0; dz < depth; dz++) {
         for (int dx = 0; dx < width; dx++) {
            this.initChunkSeed(dx + x, dz + z);
            int value = input[dx + dz * width];
            // bits 8-11 flag the special variant, the rest is the climate type
            int index = (value & 3840) >> 8;
            // -3841 equals ~3840, so this clears the flag bits and keeps the type. Example: value
            // 258 gives index 1 and biome 2, which becomes JUNGLE.
            int biome = value & -3841;
            // The override is tested first, so it wins over ocean and mushroom cells too.
            if (this.overrideBiome != null && this.overrideBiome.lakeLevel >= 0) {
               output[dx + dz * width] = this.overrideBiome.lakeLevel;
            } else if (isOceanic(biome)) {
               output[dx + dz * width] = biome;
            } else if (biome == BiomeId.MUSHROOM_ISLAND.id) {
               output[dx + dz * width] = biome;
            } else if (biome == 1) {
               // Flagged type 1 gives a forested mesa plateau one time in three and a plain mesa
               // plateau otherwise.
               if (index > 0) {
                  if (this.nextInt(3) == 0) {
                     output[dx + dz * width] = BiomeId.MESA_PLATEAU_F.id;
                  } else {
                     output[dx + dz * width] = BiomeId.MESA_PLATEAU.id;
                  }
               } else {
                  output[dx + dz * width] = this.biomesType1[this.nextInt(this.biomesType1.length)].id;
               }
            } else if (biome == 2) {
               if (index > 0) {
                  output[dx + dz * width] = BiomeId.JUNGLE.id;
               } else {
                  output[dx + dz * width] = this.biomesType2[this.nextInt(this.biomesType2.length)].id;
               }
            } else if (biome == 3) {
               if (index > 0) {
                  output[dx + dz * width] = BiomeId.MEGA_TAIGA.id;
               } else {
                  output[dx + dz * width] = this.biomesType3[this.nextInt(this.biomesType3.length)].id;
               }
            } else if (biome == 4) {
               output[dx + dz * width] = this.biomesType4[this.nextInt(this.biomesType4.length)].id;
            } else {
               // Reached by any value not handled above.
               output[dx + dz * width] = BiomeId.MUSHROOM_ISLAND.id;
            }
         }
      }

      return output;
   }

   public ClimateBiomeLayer(long seed, BiomeLayer parent, GeneratorType generatorType, String s) {
      super(seed);
      this.parent = parent;
      // DEFAULT_1_1 replaces the type 1 table with six distinct biomes, each equally likely.
      if (generatorType == GeneratorType.DEFAULT_1_1) {
         this.biomesType1 = new BiomeId[]{BiomeId.DESERT, BiomeId.FOREST, BiomeId.EXTREME_HILLS, BiomeId.SWAMPLAND, BiomeId.flowerBiome, BiomeId.TAIGA};
         this.overrideBiome = null;
      } else if (generatorType == GeneratorType.CUSTOMIZED) {
         // For CUSTOMIZED, s is parsed as JSON into the settings that provide the override.
         this.overrideBiome = ConfigState.fromJson(s).build();
      } else {
         this.overrideBiome = null;
      }
   }
}
