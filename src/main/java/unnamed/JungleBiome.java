/*
 * Defines a biome whose variant field picks between two styles. Variants 1 and 2 get more flowers,
 * dead bushes and mushrooms, podzol or coarse dirt surfaces, vine placements and pine-type trees.
 * Other variants keep the inherited surface and choose only big or tall trees. Every decorate call
 * places seven fern attempts before the base decoration. A mutation of the biome whose id equals
 * MEGA_TAIGA's is a variant 2 instance.
 */
package unnamed;

import java.util.Random;

public class JungleBiome extends BiomeId {
    /**
     * The features are static and shared by all instances; those not set inline are assigned in
     * the static block.
     */
    private static final PineTreeFeature jungleTreeFeature;
    private static final VineFeature vineFeature;
    private final int variant;
    private static final BigTreeFeature bigTreeFeature = new BigTreeFeature();
    private static final PineTreeFeature jungleTreeFeatureLarge;
    private static final TallTreeFeature tallGrassFeature = new TallTreeFeature(false);

    public JungleBiome(int id, int variant) {
        super(id);
        this.variant = variant;
        this.creatureSpawns.add(new SpawnEntry2(EntityLiving.class, 8, 4, 4));
        this.decorator.treesPerChunk = 10;
        // Any variant other than 1 or 2, including 0, takes the sparse settings.
        if (variant != 1 && variant != 2) {
            this.decorator.flowersPerChunk = 1;
            this.decorator.mushroomsPerChunk = 1;
        } else {
            this.decorator.flowersPerChunk = 7;
            this.decorator.deadBushPerChunk = 1;
            this.decorator.mushroomsPerChunk = 3;
        }
    }

    @Override
    public void buildSurface(World world, Random random, ChunkBlockStore chunk, int x, int z, double noise) {
        // Only variants 1 and 2 overwrite the top and filler blocks; the rest keep whatever the
        // fields already hold. Noise above 1.75 gives coarse dirt, above -0.95 gives podzol, and
        // otherwise grass is used.
        if (this.variant == 1 || this.variant == 2) {
            this.topBlock = Blocks.GRASS.getItemBlock();
            this.fillerBlock = Blocks.DIRT.getItemBlock();
            if (noise > 1.75D) {
                this.topBlock = Blocks.DIRT.getItemBlock().withProperty(VariantBlock.VARIANT, DirtVariant.COARSE_DIRT);
            } else if (noise > -0.95D) {
                this.topBlock = Blocks.DIRT.getItemBlock().withProperty(VariantBlock.VARIANT, DirtVariant.PODZOL);
            }
        }

        this.generateTerrain(world, random, chunk, x, z, noise);
    }

    @Override
    protected BiomeId createMutationWithId(int id) {
        // Only the biome whose id equals MEGA_TAIGA's gets the variant 2 copy, whose height is
        // built from this biome's minHeight and heightVariation. Every other id uses the inherited
        // mutation.
        return this.id == BiomeId.MEGA_TAIGA.id ? (new JungleBiome(id, 2)).setColorInternal(5858897, true).setName(ContainerKeys.strings[0x52f6 & 0x3c7]).setSkyColor(5159473).setHeight(0.25F, 0.8F).setHeightValue(new Height(this.minHeight, this.heightVariation)) : super.createMutationWithId(id);
    }

    @Override
    public void decorate(World world, Random random, GridVector pos) {
        if (this.variant == 1 || this.variant == 2) {
            // Zero to two vine placements, each at the top solid or liquid block 8 to 23 blocks
            // in.
            int count = random.nextInt(3);

            for (int i = 0; i < count; ++i) {
                GridVector top = world.getTopSolidOrLiquidBlock(pos.offset(random.nextInt(16) + 8, 0, random.nextInt(16) + 8));
                vineFeature.place(world, random, top);
            }
        }

        this.randomGenerator.setFlowerType(PlantType.FERN);

        for (int i = 0; i < 7; ++i) {
            int offsetX = random.nextInt(16) + 8;
            int offsetZ = random.nextInt(16) + 8;
            int y = random.nextInt(world.getTopSolidOrLiquidBlock(pos.offset(offsetX, 0, offsetZ)).getY() + 32);
            this.randomGenerator.place(world, random, pos.offset(offsetX, y, offsetZ));
        }

        super.decorate(world, random, pos);
    }

    @Override
    public Feature createFeature(Random random) {
        // Four of five calls give grass and one gives fern.
        return (random.nextInt(5) > 0) ? new GrassFeature(LeavesType.GRASS) : new GrassFeature(LeavesType.FERN);
    }

    @Override
    public TreeFeature getRandomTreeDecorator(Random random) {
        // Variants other than 1 and 2 get bigTreeFeature 1/3 of the time and tallGrassFeature
        // otherwise. For variants 1 and 2 the same choice applies 2/3 of the time. In the
        // remaining 1/3, variant 2 always gets the large pine, while variant 1 gets the small pine
        // for 12 of 13 draws and the large one for 1 of 13.
        return this.variant != 1 && this.variant != 2 || random.nextInt(3) != 0 ? (random.nextInt(3) == 0 ? bigTreeFeature : tallGrassFeature) : (this.variant != 2 && random.nextInt(13) != 0 ? jungleTreeFeature : jungleTreeFeatureLarge);
    }

    static {
        jungleTreeFeature = new PineTreeFeature(false, false);
        jungleTreeFeatureLarge = new PineTreeFeature(false, true);
        vineFeature = new VineFeature(Blocks.vine, 0);
    }
}
