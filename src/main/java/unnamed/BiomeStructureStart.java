/*
 * Chooses at most one structure piece for a chunk from the biome at its centre: jungle or jungle
 * hills gives EntityRendererB, swampland EntityRendererC, desert or desert hills EntityRendererA,
 * and any other biome gives none.
 */
package unnamed;

import java.util.Random;

public class BiomeStructureStart extends StructureComponent {
   public BiomeStructureStart() {
   }

   public BiomeStructureStart(World world, Random random, int chunkX, int chunkZ) {
      super(chunkX, chunkZ);
      // Samples 8 blocks into the chunk on each axis, e.g. chunk (2, -1) reads position (40, 0,
      // -8).
      BiomeId biome = world.getBiome(new GridVector(chunkX * 16 + 8, 0, chunkZ * 16 + 8));
      if (biome != BiomeId.JUNGLE && biome != BiomeId.JUNGLE_HILLS) {
         if (biome == BiomeId.SWAMPLAND) {
            EntityRendererC piece = new EntityRendererC(random, chunkX * 16, chunkZ * 16);
            this.children.add(piece);
         } else if (biome == BiomeId.DESERT || biome == BiomeId.DESERT_HILLS) {
            EntityRendererA piece = new EntityRendererA(random, chunkX * 16, chunkZ * 16);
            this.children.add(piece);
         }
      } else {
         EntityRendererB piece = new EntityRendererB(random, chunkX * 16, chunkZ * 16);
         this.children.add(piece);
      }

      this.recalculateBounds();
   }
}
