package unnamed;

import com.google.common.collect.Lists;

import java.util.Random;

/**
 * Delegates surface, colours and features to the wrapped biome while being slightly higher.
 */
public class WrappedBiome extends BiomeId {
   protected BiomeId wrapped;

   @Override
   public TreeFeature getRandomFeature(Random rand) {
      return this.wrapped.getRandomTreeDecorator(rand);
   }

   @Override
   public void buildSurface(World world, Random rand, ChunkBlockStore primer, int x, int z, double noiseVal) {
      this.wrapped.buildSurface(world, rand, primer, x, z, noiseVal);
   }

   @Override
   public BiomeCategory getCategory() {
      return this.wrapped.getCategory();
   }

   @Override
   public int getFoliageColorAtPos(GridVector pos) {
      return this.wrapped.getFoliageColorAtPos(pos);
   }

   @Override
   public int getGrassColorAtPos(GridVector pos) {
      return this.wrapped.getGrassColorAtPos(pos);
   }

   @Override
   public Class <? extends BiomeId > getBiomeClass() {
      return this.wrapped.getBiomeClass();
   }

   @Override
   public boolean isSimilar(BiomeId otherBiome) {
      return this.wrapped.isSimilar(otherBiome);
   }

   @Override
   public float getHumidity() {
      return this.wrapped.getHumidity();
   }

   @Override
   public void decorate(World worldIn, Random rand, GridVector pos) {
      // Uses the wrapped biome's decorator but passes this biome, so decoration sees the wrapper.
      this.wrapped.decorator.decorate(worldIn, rand, this, pos);
   }

   public WrappedBiome(int id, BiomeId wrappedBiome) {
      super(id);
      this.wrapped = wrappedBiome;
      this.setColor(wrappedBiome.color, true);

      this.biomeName = wrappedBiome.biomeName + NameTable.strings[~24202 & 611];
      this.topBlock = wrappedBiome.topBlock;
      this.fillerBlock = wrappedBiome.fillerBlock;

      this.fillerBlockMeta = wrappedBiome.fillerBlockMeta;
      this.minHeight = wrappedBiome.minHeight;
      this.maxHeight = wrappedBiome.maxHeight;
      this.temperature = wrappedBiome.temperature;
      this.rainfall = wrappedBiome.rainfall;

      this.waterColorMultiplier = wrappedBiome.waterColorMultiplier;
      this.enableSnow = wrappedBiome.enableSnow;
      this.enableRain = wrappedBiome.enableRain;

      // Spawn lists are copied into new lists so later edits do not change the wrapped biome.
      this.spawnableCreatureList = Lists.newArrayList(wrappedBiome.spawnableCreatureList);
      this.spawnableMonsterList = Lists.newArrayList(wrappedBiome.spawnableMonsterList);
      this.spawnableCaveCreatureList = Lists.newArrayList(wrappedBiome.spawnableCaveCreatureList);
      this.spawnableWaterCreatureList = Lists.newArrayList(wrappedBiome.spawnableWaterCreatureList);

      this.temperature = wrappedBiome.temperature;
      this.rainfall = wrappedBiome.rainfall;
      // Raises the base and height variation over the wrapped biome; these overwrite the values
      // copied above.
      this.minHeight = wrappedBiome.minHeight + 0.1F;
      this.maxHeight = wrappedBiome.maxHeight + 0.2F;
   }
}
