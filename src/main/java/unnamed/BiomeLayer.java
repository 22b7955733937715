package unnamed;

/**
 * One stage of the biome map: generateValues returns the values of a width by depth area from the
 * values of the parent stage. Every stage draws its randomness from a seed made of the world seed,
 * its own base seed and the cell coordinates, so the same cell always gets the same value.
 */
public abstract class BiomeLayer {
    private long worldGenSeed;
    protected BiomeLayer parent;
    private long chunkSeed;
    protected long baseSeed;

    public BiomeLayer(long baseSeed) {
        this.baseSeed = mix(mix(mix(baseSeed, baseSeed), baseSeed), baseSeed);
    }

    /**
     * One step of the seed mixing: a linear congruential step of seed, then the salt added.
     */
    private static long mix(long seed, long salt) {
        seed *= seed * 6364136223846793005L + 1442695040888963407L;
        return seed + salt;
    }

    /**
     * Seeds this stage and its parents from the world seed.
     */
    public void initWorldGenSeed(long seed) {
        this.worldGenSeed = seed;
        if (this.parent != null) {
            this.parent.initWorldGenSeed(seed);
        }
        this.worldGenSeed = mix(mix(mix(this.worldGenSeed, this.baseSeed), this.baseSeed), this.baseSeed);
    }

    /**
     * Seeds the random of this stage for the cell x, z.
     */
    public void initChunkSeed(long x, long z) {
        this.chunkSeed = mix(mix(mix(mix(this.worldGenSeed, x), z), x), z);
    }

    /**
     * The next random value of the cell, 0 (inclusive) to bound (exclusive).
     */
    protected int nextInt(int bound) {
        int value = (int)((this.chunkSeed >> 24) % (long)bound);
        if (value < 0) {
            value += bound;
        }
        this.chunkSeed = mix(this.chunkSeed, this.worldGenSeed);
        return value;
    }

    public abstract int[] generateValues(int x, int z, int width, int depth);

    /**
     * Whether two biome ids count as the same for edges: equal ids, or two biomes of one class
     * (variants of one biome).
     */
    protected static boolean biomesMatch(int idA, int idB) {
        if (idA == idB) {
            return true;
        }
        BiomeId biomeA = BiomeId.getBiomeById(idA);
        BiomeId biomeB = BiomeId.getBiomeById(idB);
        return biomeA != null && biomeB != null && biomeA.getClass() == biomeB.getClass();
    }

    /**
     * The three oceans: ocean, frozen ocean and deep ocean (the biomes built as EmptyBiome).
     */
    protected static boolean isOceanic(int id) {
        return id == BiomeId.emptyBiome.id || id == BiomeId.frozenEmpty.id || id == BiomeId.emptyDeep.id;
    }

    /**
     * One of the two values at random.
     */
    protected int chooseEdge(int a, int b) {
        return this.nextInt(2) == 0 ? a : b;
    }

    /**
     * The value that occurs most among the four, or one of them at random when none repeats.
     */
    protected int chooseCenter(int a, int b, int c, int d) {
        if (a == b && (a == c || a == d || c != d)) {
            return a;
        }
        if (a == c && (a == d || b != d)) {
            return a;
        }
        if (a == d && b != c) {
            return a;
        }
        if (b == c && (b == d || a != d)) {
            return b;
        }
        if (b == d && a != c) {
            return b;
        }
        if (c == d && a != b) {
            return c;
        }
        int pick = this.nextInt(4);
        return pick == 0 ? a : (pick == 1 ? b : (pick == 2 ? c : d));
    }

    /**
     * The biome map of a world: land and ocean seeded one cell in ten (the origin always land),
     * zoomed and roughened into continents, given climates and rare islands, turned into biomes,
     * zoomed again with edges between unlike biomes, and finally zoomed by four with jittered
     * cells. Returns the biome stage (one value per 4 blocks) and the final stage (one per block).
     */
    public static BiomeLayer[] createLayers(long seed, GeneratorType type, String settings) {
        BiomeLayer layer = new BiomeLayer(1L) {
            @Override
            public int[] generateValues(int x, int z, int width, int depth) {
                int[] values = IntArrayPool.acquireArray(width * depth);
                for (int dz = 0; dz < depth; ++dz) {
                    for (int dx = 0; dx < width; ++dx) {
                        this.initChunkSeed((long)(x + dx), (long)(z + dz));
                        values[dx + dz * width] = this.nextInt(10) == 0 ? 1 : 0;
                    }
                }
                if (x > -width && x <= 0 && z > -depth && z <= 0) {
                    values[-x + -z * width] = 1;
                }
                return values;
            }
        };
        layer = new BilinearTileSource(2000L, layer);
        layer = new FuzzyBiomeLayer(1L, layer);
        layer = new BilinearTileSource(2001L, layer);
        layer = new FuzzyBiomeLayer(2L, layer);
        layer = new FuzzyBiomeLayer(50L, layer);
        layer = new FuzzyBiomeLayer(70L, layer);
        layer = new IslandBiomeLayer(2L, layer);
        layer = new FuzzyBiomeLayer(3L, layer);
        layer = BilinearTileSource.stackLayers(2002L, layer, 2);
        layer = new FuzzyBiomeLayer(4L, layer);
        layer = new RareBiomeLayer(5L, layer);
        layer = new ClimateBiomeLayer(200L, layer, type, settings);
        layer = BilinearTileSource.stackLayers(1000L, layer, 2);
        layer = new BiomeEdgeLayer(1000L, layer);
        int biomeSize = type == GeneratorType.LARGE_BIOMES ? 6 : 4;
        BiomeLayer biomes = BilinearTileSource.stackLayers(1000L, layer, biomeSize);
        BiomeLayer blocks = new VoronoiTileSource(10L, biomes);
        biomes.initWorldGenSeed(seed);
        blocks.initWorldGenSeed(seed);
        return new BiomeLayer[]{biomes, blocks};
    }
}
