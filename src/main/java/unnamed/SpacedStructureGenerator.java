/*
 * Places starts on a grid of regions spacing chunks across, 32 by default. Each region gets one
 * candidate chunk from a Random seeded by the region, and the candidate is accepted only when the
 * biome at its centre is in validBiomes. Accepted starts become BiomeStructureStart, which builds
 * a piece for each biome in that list. isInSmallRoom reports whether a position lies in such a
 * start whose first piece is an EntityRendererC.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class SpacedStructureGenerator extends StructureFeature {
   private final List<SpawnEntry2> spawnEntries;
   private int spacing;
   private final int separation;
   private static final List<BiomeId> validBiomes;

   public SpacedStructureGenerator() {
      this.spawnEntries = Lists.newArrayList();
      this.spacing = 32;
      this.separation = 8;
      this.spawnEntries.add(new SpawnEntry2(Witch.class, 1, 1, 1));
   }

   public SpacedStructureGenerator(Map<String, String> map) {
      this();
      for (Map.Entry entry : map.entrySet()) {
         if (((String)entry.getKey()).equals(StringPool.strings[0x240e & 0x410e])) {
            // spacing must stay above separation because canSpawnStructureAt calls nextInt(spacing
            // - separation), which throws for a bound of zero or less; separation + 1 is passed
            // for that.
            this.spacing = MathHelper.parseIntOrDefault((String)entry.getValue(), this.spacing, this.separation + 1);
         }
      }

   }

   @Override
   public String getStructureName() {
      return StringTable2.strings[~0x4c62 & 0x43bd];
   }

   public List<SpawnEntry2> getSpawnEntries() {
      return this.spawnEntries;
   }

   @Override
   protected boolean canSpawnStructureAt(int x, int z) {
      int origX = x;
      int origZ = z;
      // shift negative coordinates so the division rounds toward negative infinity
      if (x < 0) {
         // For example, with spacing 32 and x -1, x becomes -32 and -32 / 32 = -1, where plain
         // division would give 0 and merge region -1 into region 0.
         x -= this.spacing - 1;
      }

      if (z < 0) {
         z -= this.spacing - 1;
      }

      int regionX = x / this.spacing;
      int regionZ = z / this.spacing;
      Random regionRandom = this.world.getSeededRandom(regionX, regionZ, 14357617);
      int regionStartX = regionX * this.spacing;
      int regionStartZ = regionZ * this.spacing;
      // The offset runs from 0 to spacing - separation - 1, 0 to 23 by default, so the last 8
      // positions of each region stay empty and candidates in neighbouring regions are at least
      // separation + 1 apart.
      int candidateX = regionStartX + regionRandom.nextInt(this.spacing - this.separation);
      int candidateZ = regionStartZ + regionRandom.nextInt(this.spacing - this.separation);
      if (origX == candidateX && origZ == candidateZ) {
         // The biome is read at the centre of the candidate chunk, the same point
         // BiomeStructureStart samples.
         BiomeId biome = this.world.getBiomeProvider().getBiome(new GridVector(origX * 16 + 8, 0, origZ * 16 + 8));
         if (biome == null) {
            return false;
         }

         for (BiomeId validBiome : validBiomes) {
            if (biome == validBiome) {
               return true;
            }
         }
      }

      return false;
   }

   @Override
   protected StructureComponent createStructureStart(int x, int z) {
      return new BiomeStructureStart(this.world, this.random, x, z);
   }

   public boolean isInSmallRoom(GridVector pos) {
      StructureComponent structure = this.getStructureAt(pos);
      // True only for a BiomeStructureStart whose first piece is an EntityRendererC, the swampland
      // case.
      if (structure != null && structure instanceof BiomeStructureStart && !structure.children.isEmpty()) {
         StructurePiece piece = (StructurePiece)structure.children.getFirst();
         return piece instanceof EntityRendererC;
      } else {
         return false;
      }
   }

   static {
      validBiomes = Arrays.asList(BiomeId.DESERT, BiomeId.DESERT_HILLS, BiomeId.JUNGLE, BiomeId.JUNGLE_HILLS, BiomeId.SWAMPLAND);
   }
}
