/*
 * Defines a biome with one horse spawn entry, one tree per chunk and twenty flowers, where four of
 * five trees come from a shared birch feature. Each decorate call first makes seven grass
 * placement attempts. Its mutation is a HillsBiome wrapping this biome with heights derived from
 * this one's.
 */
package unnamed;

import java.util.Random;

public class ForestBiome2 extends BiomeId {
    /**
     * Static, so every instance of this class hands out the same feature object.
     */
    private static final BirchTreeFeature sharedSpawnTable = new BirchTreeFeature(false);

    protected ForestBiome2(int id) {
        super(id);
        this.creatureSpawns.add(new SpawnEntry2(Horse.class, 1, 2, 6));
        this.decorator.treesPerChunk = 1;
        this.decorator.grassPerChunk = 4;
        this.decorator.flowersPerChunk = 20;
    }

    @Override
    public void decorate(World world, Random random, GridVector pos) {
        this.randomGenerator.setFlowerType(PlantType.GRASS);

        for (int i = 0; i < 7; ++i) {
            int offsetX = random.nextInt(16) + 8;
            int offsetZ = random.nextInt(16) + 8;
            int y = random.nextInt(world.getTopSolidOrLiquidBlock(pos.offset(offsetX, 0, offsetZ)).getY() + 32);
            this.randomGenerator.place(world, random, pos.offset(offsetX, y, offsetZ));
        }

        super.decorate(world, random, pos);
    }

    @Override
    public TreeFeature getRandomTreeDecorator(Random random) {
        // nextInt(5) > 0 holds for 4 of 5 values, so the birch feature is returned 80% of the time
        // and normalDecorator 20%.
        return random.nextInt(5) > 0 ? sharedSpawnTable : this.normalDecorator;
    }

    @Override
    protected BiomeId createMutationWithId(int id) {
        BiomeId mutation = new HillsBiome(id, this);
        // For example baseHeight 0.1 becomes 0.55, minHeight 0.2 becomes 0.4, and heightVariation
        // 0.4 becomes 1.4.
        mutation.baseHeight = (this.baseHeight + 1.0F) * 0.5F;
        mutation.minHeight = this.minHeight * 0.5F + 0.3F;
        mutation.heightVariation = this.heightVariation * 0.5F + 1.2F;
        return mutation;
    }
}
