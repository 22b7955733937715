/*
 * Decides structure starts by chance: each candidate passes with probability spawnChance, which is
 * 0.004 unless overridden from the settings map, and then with a chance that grows with distance
 * from the origin.
 */
package unnamed;

import java.util.Map;

public class ProbabilisticStructureGenerator extends StructureFeature {
   private double spawnChance = 0.004D;

   public ProbabilisticStructureGenerator() {
   }

   public ProbabilisticStructureGenerator(Map<String, String> map) {
      for (Map.Entry entry : map.entrySet()) {
         if (((String)entry.getKey()).equals(BlockStrings.strings[0x18ff & 0x22d4])) {
            this.spawnChance = MathHelper.parseDoubleOrDefault((String)entry.getValue(), this.spawnChance);
         }
      }

   }

   @Override
   public String getStructureName() {
      return ClientStringTable.strings[~0x7050 & 0x2e7];
   }

   @Override
   protected boolean canSpawnStructureAt(int x, int z) {
      // The second test passes with probability max(|x|, |z|) / 80, capped at 1: half the time at
      // (20, -40), and always from 80 out; it draws only when the first test passed.
      return this.random.nextDouble() < this.spawnChance && this.random.nextInt(80) < Math.max(Math.abs(x), Math.abs(z));
   }

   @Override
   protected StructureComponent createStructureStart(int x, int z) {
      return new ProbabilisticStructureStart(this.world, this.random, x, z);
   }
}
