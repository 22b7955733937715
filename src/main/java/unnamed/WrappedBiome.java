/*
 * Builds a biome that forwards trees, surface building, temperature, colours, class, equality and
 * spawn chance to another biome. It decorates with the other biome's decorator but passes itself
 * as the biome. At construction it copies the wrapped biome's appearance, climate and spawn lists.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.util.Random;

public class WrappedBiome extends BiomeId {
   protected BiomeId wrapped;

   @Override
   public TreeFeature getRandomTreeDecorator(Random rand) {
      return this.wrapped.getRandomTreeDecorator(rand);
   }

   @Override
   public void buildSurface(World world, Random rand, ChunkBlockStore primer, int x, int z, double noiseVal) {
      this.wrapped.buildSurface(world, rand, primer, x, z, noiseVal);
   }

   @Override
   public BiomeCategory getTempCategory() {
      return this.wrapped.getTempCategory();
   }

   @Override
   public int getFoliageColorAt(GridVector pos) {
      return this.wrapped.getFoliageColorAt(pos);
   }

   @Override
   public int getGrassColorAt(GridVector pos) {
      return this.wrapped.getGrassColorAt(pos);
   }

   @Override
   public Class <? extends BiomeId > getBiomeClass() {
      return this.wrapped.getBiomeClass();
   }

   @Override
   public boolean isEqualTo(BiomeId otherBiome) {
      return this.wrapped.isEqualTo(otherBiome);
   }

   @Override
   public float getSpawnChance() {
      return this.wrapped.getSpawnChance();
   }

   @Override
   public void decorate(World worldIn, Random rand, GridVector pos) {
      // The decorator belongs to the wrapped biome, but this biome is passed as the one being
      // decorated.
      this.wrapped.decorator.decorate(worldIn, rand, this, pos);
   }

   public WrappedBiome(int id, BiomeId wrappedBiome) {
      super(id);
      this.wrapped = wrappedBiome;
      this.setColorInternal(wrappedBiome.foliageColor, true);

      this.name = wrappedBiome.name + NameTable.strings[~24202 & 611];
      this.topBlock = wrappedBiome.topBlock;
      this.fillerBlock = wrappedBiome.fillerBlock;

      this.color = wrappedBiome.color;
      this.minHeight = wrappedBiome.minHeight;
      this.heightVariation = wrappedBiome.heightVariation;
      this.baseHeight = wrappedBiome.baseHeight;
      this.humidity = wrappedBiome.humidity;

      this.waterFogColor = wrappedBiome.waterFogColor;
      this.noRain = wrappedBiome.noRain;
      this.hasRain = wrappedBiome.hasRain;

      // Guava copies each spawn list into a new ArrayList, so adding or removing entries here
      // leaves the wrapped biome's lists unchanged. The entries themselves are shared.
      this.creatureSpawns = Lists.newArrayList(wrappedBiome.creatureSpawns);
      this.monsterSpawns = Lists.newArrayList(wrappedBiome.monsterSpawns);
      this.ambientSpawns = Lists.newArrayList(wrappedBiome.ambientSpawns);
      this.waterSpawns = Lists.newArrayList(wrappedBiome.waterSpawns);

      this.baseHeight = wrappedBiome.baseHeight;
      this.humidity = wrappedBiome.humidity;
      // These later assignments replace the copies above. Minimum height is raised by 0.1 and
      // height variation by 0.2. Example: a wrapped minimum of 0.1 becomes 0.2.
      this.minHeight = wrappedBiome.minHeight + 0.1F;
      this.heightVariation = wrappedBiome.heightVariation + 0.2F;
   }
}
