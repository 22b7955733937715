package unnamed;

import java.util.Random;

/**
 * Decorates a chunk for its biome: ore veins in the stone, patches of sand, gravel and clay at the
 * water's edge, then trees, huge mushrooms, flowers, grass, dead bushes, mushrooms, reeds and
 * cacti, each as many times per chunk as the biome sets in the fields. Features are placed in the
 * 16 by 16 area offset by 8 from the chunk corner, so they never need unloaded chunks.
 */
public class Decorator {
    public int treesPerChunk;
    public int flowersPerChunk = 2;
    public int grassPerChunk = 1;
    public int deadBushPerChunk;
    public int mushroomsPerChunk;
    public int reedsPerChunk;
    public int cactiPerChunk;
    public int sandPerChunk = 1;
    public int sandClayPerChunk = 3;
    public int gravelPerChunk = 1;
    public int clayPerChunk = 1;
    public int bigMushroomsPerChunk;
    private final OreVeinFeature coal = new OreVeinFeature(Blocks.COAL_ORE.getItemBlock(), 17);
    private final OreVeinFeature iron = new OreVeinFeature(Blocks.ironOre.getItemBlock(), 9);
    private final OreVeinFeature gold = new OreVeinFeature(Blocks.goldOre.getItemBlock(), 9);
    private final OreVeinFeature redstone = new OreVeinFeature(Blocks.REDSTONE_ORE.getItemBlock(), 8);
    private final OreVeinFeature diamond = new OreVeinFeature(Blocks.DIAMOND_ORE.getItemBlock(), 8);
    private final OreVeinFeature lapis = new OreVeinFeature(Blocks.LAPIS_ORE.getItemBlock(), 7);
    private final OreVeinFeature dirt = new OreVeinFeature(Blocks.DIRT.getItemBlock(), 33);
    private final OreVeinFeature gravel = new OreVeinFeature(Blocks.GRAVEL.getItemBlock(), 33);

    public void decorate(World world, Random random, BiomeId biome, GridVector chunkPos) {
        this.generateOres(world, random, chunkPos);
        for (int i = 0; i < this.sandClayPerChunk; ++i) {
            this.placeShore(world, random, chunkPos, Blocks.SAND.getItemBlock(), 7);
        }
        for (int i = 0; i < this.clayPerChunk; ++i) {
            this.placeShore(world, random, chunkPos, Blocks.clay.getItemBlock(), 4);
        }
        for (int i = 0; i < this.sandPerChunk; ++i) {
            this.placeShore(world, random, chunkPos, Blocks.SAND.getItemBlock(), 6);
        }
        for (int i = 0; i < this.gravelPerChunk; ++i) {
            this.placeShore(world, random, chunkPos, Blocks.GRAVEL.getItemBlock(), 6);
        }
        int trees = this.treesPerChunk;
        if (random.nextInt(10) == 0) {
            ++trees;
        }
        for (int i = 0; i < trees; ++i) {
            GridVector pos = world.getHeight(chunkPos.offset(random.nextInt(16) + 8, 0, random.nextInt(16) + 8));
            TreeFeature tree = biome.getRandomTreeDecorator(random);
            tree.reset();
            if (tree.place(world, random, pos)) {
                tree.addExtras(world, random, pos);
            }
        }
        for (int i = 0; i < this.bigMushroomsPerChunk; ++i) {
            GridVector pos = world.getHeight(chunkPos.offset(random.nextInt(16) + 8, 0, random.nextInt(16) + 8));
            new MiscFeature().place(world, random, pos);
        }
        for (int i = 0; i < this.flowersPerChunk; ++i) {
            GridVector pos = this.randomBelowTop(world, random, chunkPos, 32);
            if (pos != null) {
                // The biome picks the kind of flower (BiomeId.getRandomSpawn); the patch places it.
                FeatureSettings flower = biome.getRandomSpawn(random, pos);
                new RandomBlockPatchFeature(flower.getVariant() == VariantGroup.YELLOW ? Blocks.yellowFlower : Blocks.redFlower, flower).place(world, random, pos);
            }
        }
        for (int i = 0; i < this.grassPerChunk; ++i) {
            GridVector pos = this.randomBelowTop(world, random, chunkPos, 0);
            if (pos != null) {
                biome.createFeature(random).place(world, random, pos);
            }
        }
        for (int i = 0; i < this.deadBushPerChunk; ++i) {
            this.scatter(world, random, this.randomBelowTop(world, random, chunkPos, 0), Blocks.deadbush, 4);
        }
        for (int i = 0; i < this.mushroomsPerChunk; ++i) {
            if (random.nextInt(4) == 0) {
                this.scatter(world, random, world.getHeight(chunkPos.offset(random.nextInt(16) + 8, 0, random.nextInt(16) + 8)), Blocks.brownMushroom, 64);
            }
            if (random.nextInt(8) == 0) {
                this.scatter(world, random, this.randomBelowTop(world, random, chunkPos, 0), Blocks.redMushroom, 64);
            }
        }
        for (int i = 0; i < this.reedsPerChunk + 10; ++i) {
            if (i < this.reedsPerChunk || random.nextInt(10) == 0) {
                this.placeColumns(world, random, this.randomBelowTop(world, random, chunkPos, 0), Blocks.REEDS, 20);
            }
        }
        for (int i = 0; i < this.cactiPerChunk; ++i) {
            this.placeColumns(world, random, this.randomBelowTop(world, random, chunkPos, 0), Blocks.cactus, 10);
        }
    }

    /**
     * A random position in the decoration area between the bottom and twice the height of the
     * ground there (plus extra), or null where the column is empty.
     */
    private GridVector randomBelowTop(World world, Random random, GridVector chunkPos, int extra) {
        GridVector column = chunkPos.offset(random.nextInt(16) + 8, 0, random.nextInt(16) + 8);
        int top = world.getHeight(column).getY() * 2 + extra;
        return top <= 0 ? null : column.offsetUp(random.nextInt(top));
    }

    /**
     * Tries the block at tries positions around pos, placing it in air where it can stay.
     */
    private void scatter(World world, Random random, GridVector pos, Block block, int tries) {
        if (pos == null) {
            return;
        }
        for (int i = 0; i < tries; ++i) {
            GridVector at = pos.offset(random.nextInt(8) - random.nextInt(8), random.nextInt(4) - random.nextInt(4), random.nextInt(8) - random.nextInt(8));
            if (world.isAirBlock(at) && at.getY() < 255 && block.canPlaceBlockAt(world, at)) {
                world.setBlockState(at, block.getItemBlock(), 2);
            }
        }
    }

    /**
     * Stacks of 1 to 3 blocks (reeds, cacti) on the free spots around pos where they can stay.
     */
    private void placeColumns(World world, Random random, GridVector pos, Block block, int tries) {
        if (pos == null) {
            return;
        }
        for (int i = 0; i < tries; ++i) {
            GridVector at = pos.offset(random.nextInt(4) - random.nextInt(4), 0, random.nextInt(4) - random.nextInt(4));
            if (!world.isAirBlock(at)) {
                continue;
            }
            int height = 1 + random.nextInt(random.nextInt(3) + 1);
            for (int y = 0; y < height && world.isAirBlock(at.offsetUp(y)) && block.canPlaceBlockAt(world, at.offsetUp(y)); ++y) {
                world.setBlockState(at.offsetUp(y), block.getItemBlock(), 2);
            }
        }
    }

    /**
     * A disk of the state replacing dirt and grass around a spot of water on the surface.
     */
    private void placeShore(World world, Random random, GridVector chunkPos, BlockState2 state, int radius) {
        GridVector pos = world.getTopSolidOrLiquidBlock(chunkPos.offset(random.nextInt(16) + 8, 0, random.nextInt(16) + 8));
        if (world.getBlockState(pos).getBlock().getMaterial() != Material.WATER) {
            return;
        }
        int size = random.nextInt(radius - 1) + 2;
        for (int dx = -size; dx <= size; ++dx) {
            for (int dz = -size; dz <= size; ++dz) {
                if (dx * dx + dz * dz > size * size) {
                    continue;
                }
                for (int dy = -2; dy <= 2; ++dy) {
                    GridVector at = pos.offset(dx, dy, dz);
                    Block block = world.getBlockState(at).getBlock();
                    if (block == Blocks.DIRT || block == Blocks.GRASS) {
                        world.setBlockState(at, state, 2);
                    }
                }
            }
        }
    }

    /**
     * Ore veins in the stone: each kind tries count times at random heights below its limit.
     */
    protected void generateOres(World world, Random random, GridVector chunkPos) {
        this.generateOre(world, random, chunkPos, this.dirt, 10, 0, 256);
        this.generateOre(world, random, chunkPos, this.gravel, 8, 0, 256);
        this.generateOre(world, random, chunkPos, this.coal, 20, 0, 128);
        this.generateOre(world, random, chunkPos, this.iron, 20, 0, 64);
        this.generateOre(world, random, chunkPos, this.gold, 2, 0, 32);
        this.generateOre(world, random, chunkPos, this.redstone, 8, 0, 16);
        this.generateOre(world, random, chunkPos, this.diamond, 1, 0, 16);
        this.lapis.place(world, random, chunkPos.offset(random.nextInt(16), random.nextInt(16) + random.nextInt(16), random.nextInt(16)));
    }

    private void generateOre(World world, Random random, GridVector chunkPos, OreVeinFeature ore, int tries, int minY, int maxY) {
        for (int i = 0; i < tries; ++i) {
            ore.place(world, random, chunkPos.offset(random.nextInt(16), random.nextInt(maxY - minY) + minY, random.nextInt(16)));
        }
    }
}
