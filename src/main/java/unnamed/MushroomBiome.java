/*
 * Defines a biome with no creature spawns, where a hasMushrooms flag switches the top block to
 * mycelium. With the flag set, each decorate call places three brown mushroom and two DiskFeature
 * attempts. The mutation always has the flag set and has raised heights.
 */
package unnamed;

import java.util.Random;

public class MushroomBiome extends BiomeId {
    /**
     * Per instance, unlike the static features of other biomes here.
     */
    private final BrownMushroomFeature brownMushroomFeature = new BrownMushroomFeature();
    private final DiskFeature redMushroomFeature = new DiskFeature(4);
    private final boolean hasMushrooms;

    public MushroomBiome(int id, boolean hasMushrooms) {
        super(id);
        this.hasMushrooms = hasMushrooms;
        if (hasMushrooms) {
            this.topBlock = Blocks.MYCELIUM.getItemBlock();
        }

        this.creatureSpawns.clear();
    }

    @Override
    public TreeFeature getRandomTreeDecorator(Random random) {
        // Builds a new TallTreeFeature on every call.
        return new TallTreeFeature(false);
    }

    @Override
    public void decorate(World world, Random random, GridVector pos) {
        if (this.hasMushrooms) {
            // Each attempt is at a random offset of 8 to 23 blocks, placed on the top solid or
            // liquid block there.
            for (int i = 0; i < 3; ++i) {
                int offsetX = random.nextInt(16) + 8;
                int offsetZ = random.nextInt(16) + 8;
                this.brownMushroomFeature.place(world, random, world.getTopSolidOrLiquidBlock(pos.offset(offsetX, 0, offsetZ)));
            }

            for (int i = 0; i < 2; ++i) {
                int offsetX = random.nextInt(16) + 8;
                int offsetZ = random.nextInt(16) + 8;
                this.redMushroomFeature.place(world, random, world.getTopSolidOrLiquidBlock(pos.offset(offsetX, 0, offsetZ)));
            }
        }

        super.decorate(world, random, pos);
    }

    @Override
    protected BiomeId createMutationWithId(int id) {
        // setHeightValue receives minHeight + 0.1 and heightVariation + 0.1, and afterwards the
        // fields themselves are set to +0.3 and +0.4. For example minHeight 0.2 becomes 0.5 in the
        // field.
        BiomeId mutation = (new MushroomBiome(id, true)).setColorInternal(13828095, true).setName(this.name + BlockStrings.strings[0x31fd & 0x6c5]).disableSnow().setHeight(0.0F, 0.5F).setHeightValue(new Height(this.minHeight + 0.1F, this.heightVariation + 0.1F));
        mutation.minHeight = this.minHeight + 0.3F;
        mutation.heightVariation = this.heightVariation + 0.4F;
        return mutation;
    }
}
