/*
 * Marks at most one start position per 16 by 16 coordinate group, chosen from a Random reseeded
 * from the group and world seed, and builds a MansionStart there. Four weighted spawn entries are
 * exposed through getSpawnList.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.util.List;

public class SeededStructureGenerator extends StructureFeature {
   private final List<SpawnEntry2> spawnEntries = Lists.newArrayList();

   public SeededStructureGenerator() {
      this.spawnEntries.add(new SpawnEntry2(Blaze.class, 10, 2, 3));
      this.spawnEntries.add(new SpawnEntry2(TimedOwnedMob.class, 5, 4, 4));
      this.spawnEntries.add(new SpawnEntry2(SpiderWebTrap.class, 10, 4, 4));
      this.spawnEntries.add(new SpawnEntry2(MagmaCube.class, 3, 4, 4));
   }

   @Override
   public String getStructureName() {
      return ContainerKeys.strings[0x37d & 0x37b7];
   }

   public List<SpawnEntry2> getSpawnList() {
      return this.spawnEntries;
   }

   @Override
   protected boolean canSpawnStructureAt(int x, int z) {
      int chunkX = x >> 4;
      int chunkZ = z >> 4;
      // Reseeding makes the result repeatable per group: the seed is chunkX ^ (chunkZ << 4) ^
      // world seed, since << binds tighter than ^.
      this.random.setSeed(chunkX ^ chunkZ << 4 ^ this.world.getSeed());
      this.random.nextInt();
      // The accepted offset is 4 to 11 within the group, e.g. x 37 lies in group 2 starting at 32
      // and passes only when the draw gives 1; z is drawn only if x matched.
      return this.random.nextInt(3) == 0 && x == (chunkX << 4) + 4 + this.random.nextInt(8) && z == (chunkZ << 4) + 4 + this.random.nextInt(8);
   }

   @Override
   protected StructureComponent createStructureStart(int x, int z) {
      return new MansionStart(this.world, this.random, x, z);
   }
}
