/*
 * Defines a horse-spawning biome with trees set to -999 and grass and flower counts whose flowers
 * and decoration depend on a slowly varying noise sampled at 1/200 block scale. Where that noise
 * is below -0.8, spawns are tulips and decorate uses more grass and fewer flowers. The mutated
 * copy additionally places ten sunflower attempts per decorate call.
 */
package unnamed;

import java.util.Random;

public class FlowerBiome extends BiomeId {
    /**
     * True only on copies made by createMutationWithId; it enables the sunflower pass in decorate.
     */
    protected boolean extraFlowers;

    protected FlowerBiome(int id) {
        super(id);
        this.setHeight(0.8F, 0.4F);
        this.setHeightValue(defaultHeight);
        this.creatureSpawns.add(new SpawnEntry2(Horse.class, 5, 2, 6));
        this.decorator.treesPerChunk = -999;
        this.decorator.grassPerChunk = 4;
        this.decorator.flowersPerChunk = 10;
    }

    @Override
    protected BiomeId createMutationWithId(int id) {
        // The mutation is a fresh FlowerBiome, so it starts with the base counts and horse spawn
        // before the extra flag and colours are set.
        FlowerBiome mutation = new FlowerBiome(id);
        mutation.setName(StringTable3.strings[0x6996 & 0x15ba]);
        mutation.extraFlowers = true;
        mutation.setFoliageColor(9286496);
        mutation.fogColor = 14273354;
        return mutation;
    }

    @Override
    public FeatureSettings getRandomSpawn(Random random, GridVector pos) {
        // Dividing by 200 makes the noise change slowly; for example blocks 0 and 100 sample at
        // 0.0 and 0.5.
        double noise = biomeNoise.getValue(pos.getX() / 200.0D, pos.getZ() / 200.0D);
        if (noise < -0.8D) {
            // Below -0.8 each of the four tulips has a 1 in 4 chance.
            switch (random.nextInt(4)) {
                case 0:
                    return FeatureSettings.ORANGE_TULIP;
                case 1:
                    return FeatureSettings.RED_TULIP;
                case 2:
                    return FeatureSettings.PINK_TULIP;
                default:
                    return FeatureSettings.WHITE_TULIP;
            }
        } else if (random.nextInt(3) > 0) {
            int choice = random.nextInt(3);
            return choice == 0 ? FeatureSettings.POPPY : (choice == 1 ? FeatureSettings.HOUSTONIA : FeatureSettings.OXEYE_DAISY);
        } else {
            return FeatureSettings.DANDELION;
        }
    }

    @Override
    public void decorate(World world, Random random, GridVector pos) {
        // Samples 8 blocks in on both axes, matching the 8 to 23 offsets used for placement below.
        double noise = biomeNoise.getValue((pos.getX() + 8) / 200.0D, (pos.getZ() + 8) / 200.0D);
        if (noise < -0.8D) {
            // Both branches write the decorator counts because they are fields kept between calls.
            // The else branch restores 4 and 10 after a tulip area set 15 and 5.
            this.decorator.grassPerChunk = 15;
            this.decorator.flowersPerChunk = 5;
        } else {
            this.decorator.grassPerChunk = 4;
            this.decorator.flowersPerChunk = 10;
            this.randomGenerator.setFlowerType(PlantType.GRASS);

            // Seven grass attempts at offsets 8 to 23, each at a random height from 0 up to 31
            // above the top solid or liquid block.
            for (int i = 0; i < 7; ++i) {
                int offsetX = random.nextInt(16) + 8;
                int offsetZ = random.nextInt(16) + 8;
                int y = random.nextInt(world.getTopSolidOrLiquidBlock(pos.offset(offsetX, 0, offsetZ)).getY() + 32);
                this.randomGenerator.place(world, random, pos.offset(offsetX, y, offsetZ));
            }
        }

        if (this.extraFlowers) {
            this.randomGenerator.setFlowerType(PlantType.SUNFLOWER);

            for (int i = 0; i < 10; ++i) {
                int offsetX = random.nextInt(16) + 8;
                int offsetZ = random.nextInt(16) + 8;
                int y = random.nextInt(world.getTopSolidOrLiquidBlock(pos.offset(offsetX, 0, offsetZ)).getY() + 32);
                this.randomGenerator.place(world, random, pos.offset(offsetX, y, offsetZ));
            }
        }

        // Runs last so the base decoration reads the counts chosen above.
        super.decorate(world, random, pos);
    }
}
