/*
 * Builds flat, layered chunks. The constructor parses a settings string into block layers and
 * option keys, fills a cache of one block state per height, and picks which structure generators
 * and lake features are active. It also sets the world's sea level. getChunk copies the cached
 * column across a 16×16 chunk, lets each structure generator add blocks, then copies biome ids and
 * computes skylight. populate reseeds the shared Random from the world seed and chunk coordinates,
 * then runs structures, lakes, dungeons and biome decoration in a fixed order, so reordering those
 * steps changes what a given seed produces.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class FeatureChunkGenerator implements ChunkProvider {

    private final World world;
    private final boolean decorated;
    private final Random random;
    private final BlockState2[] blockColumns = new BlockState2[256]; // block state per height, null where nothing is placed
    /**
     * Filled once in the constructor; getChunk, postProcess, populate and findStructure all walk
     * it in insertion order.
     */
    private final List<StructureFeature> features = Lists.newArrayList();
    /**
     * When true, populate makes eight dungeon attempts per chunk.
     */
    private final boolean hasExtraFeatures;
    private final LayeredBlockData settings;
    /**
     * Each lake stays null unless its settings key is present, and populate checks for null before
     * using it.
     */
    private LakeFeature lavaLake;
    private LakeFeature waterLake;


    public FeatureChunkGenerator(World world, long seed, boolean structures, String settingsData) {
        this.world = world;
        random = new Random(seed);
        settings = LayeredBlockData.parse(settingsData);
        // Each generator below is added only if its settings key is present, and it is built from
        // that key's own property map.
        if (structures) {
            Map<String, Map<String, String>> properties = settings.getProperties();
            if (properties.containsKey(StringTable4.strings[0x6df & ~0x7c20])) {
                Map<String, String> structureProperties = properties.get(StringTable4.strings[0x12df & 0xfdf]);

                // A missing entry is given a default value before the generator reads the map.
                if (!structureProperties.containsKey(StringTable2.strings[0x291d & ~0x7fd0])) {
                    structureProperties.put(StringTable2.strings[~0x3da2 & 0x10af], StringTable4.strings[~0x5915 & 0x42e0]);
                }

                features.add(new BlockFlags(structureProperties));
            }

            if (properties.containsKey(StringTable4.strings[0x2e1 & 0x4ae3])) {
                features.add(new SpacedStructureGenerator(properties.get(StringTable4.strings[~0x5d1e & 0x46e3])));
            }

            if (properties.containsKey(StringTable4.strings[0x1bee & 0x2e2])) {
                features.add(new ProbabilisticStructureGenerator(properties.get(StringTable4.strings[0x47f6 & 0x2e3])));
            }

            if (properties.containsKey(StringTable4.strings[0x4ae3 & 0x2f3])) {
                features.add(new MapGenVillage(properties.get(StringTable4.strings[~0x7d14 & 0x2f3])));
            }

            if (properties.containsKey(StringTable4.strings[0x22e6 & ~0x781b])) {
                features.add(new ScatterFeature(properties.get(StringTable4.strings[0x2e6 & 0x72f5])));
            }
        }

        if (settings.getProperties().containsKey(StringTable4.strings[0x52e7 & 0xafd])) {
            waterLake = new LakeFeature(Blocks.WATER);
        }

        if (settings.getProperties().containsKey(StringTable4.strings[0x4aee & 0x27e6])) {
            lavaLake = new LakeFeature(Blocks.LAVA);
        }

        hasExtraFeatures = settings.getProperties().containsKey(StringTable4.strings[~0x7918 & 0x3bff]);
        // height ends at the top of the last non-air layer. Trailing air is counted into
        // pendingAir but never added, so it does not raise sea level. For layers stone×3, air×2,
        // dirt×1, air×5, height goes 3, stays 3, then becomes 3+1+2 = 6.
        int height = 0;
        int pendingAir = 0;
        int allAir = 1;
        // fill cache
        for (StackView comp : settings.getLayers()) {
            // Each layer starts at its getExtra() height, and y must stay below 256 or the store
            // into blockColumns throws. Air layers leave their slots null, so getChunk skips them.
            for (int y = comp.getExtra(); y < comp.getExtra() + comp.getCount(); ++y) {
                BlockState2 value = comp.getStack();
                if (value.getBlock() != Blocks.AIR) {
                    allAir = 0;
                    blockColumns[y] = value;
                }
            }

            if (comp.getStack().getBlock() == Blocks.AIR) {
                pendingAir += comp.getCount();
            }
            else {
                height += comp.getCount() + pendingAir;
                pendingAir = 0;
            }
        }

        world.setSeaLevel(height);
        // decorated needs at least one non-air layer as well as its settings key, so an all-air
        // world never runs biome decoration.
        decorated = (allAir == 0) && settings.getProperties().containsKey(StringTable4.strings[0x3e9 & 0x5ae8]);
    }

    @Override
    public boolean unloadChunks(boolean saveAll, ScreenWriter writer) {
        return true;
    }

    @Override
    public void tick() {
    }

    @Override
    public boolean isChunkLoaded(int x, int z) {
        return true;
    }

    @Override
    public void populate(ChunkProvider provider, int chunkX, int chunkZ) {
        int blockX = chunkX * 16;
        int blockZ = chunkZ * 16;
        GridVector vector = new GridVector(blockX, 0, blockZ);
        BiomeId biome = world.getBiome(new GridVector(blockX + 16, 0, blockZ + 16));
        boolean structureGenerated = false;
        random.setSeed(world.getSeed());
        // nextLong()/2*2 rounds toward zero to an even number and +1 makes it odd: 7 stays 7, and
        // -6 becomes -5. Mixing chunkX and chunkZ with these multipliers and XOR-ing the world
        // seed gives each chunk its own repeatable sequence.
        long seedX = random.nextLong() / 2L * 2L + 1L;
        long seedZ = random.nextLong() / 2L * 2L + 1L;
        random.setSeed((long) chunkX * seedX + (long) chunkZ * seedZ ^ world.getSeed());
        ChunkCoordIntPair chunkPos = new ChunkCoordIntPair(chunkX, chunkZ);
        Iterator<StructureFeature> iterator = features.iterator();

        while (iterator.hasNext()) {
            StructureFeature feature = iterator.next();
            boolean generated = feature.generateStructure(world, random, chunkPos);
            // Only BlockFlags results count. When BlockFlags reports a structure in this chunk,
            // both lakes are skipped.
            if (feature instanceof BlockFlags) {
                structureGenerated |= generated;
            }
        }

        if (waterLake != null && !structureGenerated && random.nextInt(4) == 0) {
            // The x and z offsets are 8..23 blocks from the chunk corner, and y is uniform in
            // 0..255. The lake is attempted with a 1 in 4 chance.
            waterLake.place(world, random, vector.offset(random.nextInt(16) + 8, random.nextInt(256), random.nextInt(16) + 8));
        }

        if (lavaLake != null && !structureGenerated && random.nextInt(8) == 0) {
            // The nested nextInt skews y toward low values: the inner bound is 8..255, and y is
            // drawn below that bound. A lava lake at or above sea level is placed only after a
            // further 1 in 10 roll.
            GridVector lavaPos = vector.offset(random.nextInt(16) + 8, random.nextInt(random.nextInt(248) + 8), random.nextInt(16) + 8);
            if (lavaPos.getY() < world.getSeaLevel() || random.nextInt(10) == 0) {
                lavaLake.place(world, random, lavaPos);
            }
        }

        if (hasExtraFeatures) {
            for (int i = 0; i < 8; ++i) {
                new DungeonFeature().place(world, random, vector.offset(random.nextInt(16) + 8, random.nextInt(256), random.nextInt(16) + 8));
            }
        }

        if (decorated) {
            biome.decorate(world, random, vector);
        }

    }

    @Override
    public boolean isDirty() {
        return false;
    }

    @Override
    public Chunk getChunkAt(GridVector pos) {
        // >> 4 divides by 16, rounding toward negative infinity, so block -1 maps to chunk -1.
        return getChunk(pos.getX() >> 4, pos.getZ() >> 4);
    }

    @Override
    public boolean shouldRepopulate(ChunkProvider provider, Chunk chunk, int x, int z) {
        return false;
    }

    @Override
    public void postProcess(Chunk chunk, int x, int z) {
        int chunkX = x;
        int chunkZ = z;
        Iterator<StructureFeature> iterator = features.iterator();

        while (iterator.hasNext()) {
            StructureFeature feature = iterator.next();
            // Unlike getChunk, no block store is passed here.
            feature.generate(this, world, chunkX, chunkZ, (ChunkBlockStore) null);
        }

    }

    @Override
    public boolean isLoaded() {
        return true;
    }

    @Override
    public String describe() {
        return StringTable4.strings[~0x7c16 & 0x66eb];
    }

    @Override
    public int getLoadedCount() {
        return 0;
    }

    @Override
    public GridVector findStructure(World targetWorld, String name, GridVector vector) {
        // Only one structure name is recognised. The first MapGenVillage in features answers it;
        // any other name, or a list with no MapGenVillage, gives null.
        if (StringTable2.strings[0xa7d & ~0x49c0].equals(name)) {
            Iterator<StructureFeature> it = features.iterator();

            while (it.hasNext()) {
                StructureFeature feature = it.next();
                if (feature instanceof MapGenVillage) {
                    return feature.getNearestStructurePos(targetWorld, vector);
                }
            }
        }

        return null;
    }

    @Override
    public List<SpawnEntry2> getMobsAt(CreatureType type, GridVector vector) {
        return world.getBiome(vector).getSpawnList(type);
    }

    @Override
    public Chunk getChunk(int chunkX, int chunkZ) {
        ChunkBlockStore blockStore = new ChunkBlockStore();
        BlockState2 state;
        int y;
        int x;
        int z;

        // Every non-null height is copied to all 256 columns of the chunk.
        for (y = 0; y < blockColumns.length; ++y) {
            state = blockColumns[y];
            if (state != null) {
                for (x = 0; x < 16; ++x) {
                    for (z = 0; z < 16; ++z) {
                        blockStore.setBlock(x, y, z, state);
                    }
                }
            }
        }

        // Structure generators run after the layers are laid, so the blocks they set overwrite the
        // flat fill.
        for (RegionGenerator feature : features) {
            feature.generate(this, world, chunkX, chunkZ, blockStore);
        }

        Chunk chunk = new Chunk(world, blockStore, chunkX, chunkZ);
        BiomeId[] chunkBiomes = world.getBiomeProvider().getBiomes((BiomeId[]) null, chunkX * 16, chunkZ * 16, 16, 16);
        byte[] biomeArray = chunk.getBiomeArray();

        // biomeArray and chunkBiomes are indexed in the same order, with one entry per column.
        for (int i = 0; i < biomeArray.length; ++i) {
            biomeArray[i] = (byte) chunkBiomes[i].id;
        }

        chunk.generateSkylightMap();
        return chunk;

    }
}
