/*
 * Maps world block coordinates to BiomeId entries through two layer generators built once from a
 * seed, generator type and settings string. biomeLayer answers full biome arrays and humidity
 * queries. genLayer answers getBiomesFromLayer, and areBiomesViable and findBiomePosition query it
 * in cells of 4 by 4 blocks. Single-point lookups and aligned 16 by 16 requests read through a
 * BiomeCache bound to this provider. Each array method calls IntArrayPool.recycleArrays() before
 * its layer query and reuses the caller's output array when it is large enough.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.util.List;
import java.util.Random;

public class BiomeProvider {
    /**
     * Holds layers[0] from createLayers; null when the protected constructor is used alone.
     */
    private BiomeLayer genLayer;
    /**
     * The cache is built with this provider. getBiome and aligned 16 by 16 getBiomes calls read
     * through it, and reset() delegates to it.
     */
    private final BiomeCache biomeCache = new BiomeCache(this);
    /**
     * Filled once in the protected constructor; getSpawnBiomes hands out this list itself, so
     * changes made by callers are visible here.
     */
    private final List<BiomeId> spawnBiomes = Lists.newArrayList();
    /**
     * Holds layers[1] from createLayers; same null rule as genLayer.
     */
    private BiomeLayer biomeLayer;

    /**
     * Only fills the spawn list and leaves both layers null; SingleBiomeProvider uses this
     * constructor and overrides the methods that read a layer.
     */
    protected BiomeProvider() {
        this.spawnBiomes.add(BiomeId.emptyBiome);
        this.spawnBiomes.add(BiomeId.flowerBiome);
        this.spawnBiomes.add(BiomeId.DESERT);
        this.spawnBiomes.add(BiomeId.FOREST);
        this.spawnBiomes.add(BiomeId.TAIGA);
        this.spawnBiomes.add(BiomeId.SWAMPLAND);
        this.spawnBiomes.add(BiomeId.riverNoSpawn);
    }

    public BiomeProvider(long seed, GeneratorType generatorType, String settings) {
        this();
        // Index 0 becomes genLayer and index 1 becomes biomeLayer; the array must have at least
        // two entries.
        BiomeLayer[] layers = BiomeLayer.createLayers(seed, generatorType, settings);
        this.genLayer = layers[0];
        this.biomeLayer = layers[1];
    }

    public BiomeProvider(World world) {
        // Passes the world info's nickname string as the settings argument of the layer factory.
        this(world.getSeed(), world.getWorldInfo().getGameType(), world.getWorldInfo().getNickname());
    }

    public List<BiomeId> getSpawnBiomes() {
        return this.spawnBiomes;
    }

    public BiomeId getBiome(GridVector blockPos) {
        // Passes a null default, so when the cache has no biome for the position the caller may
        // get null.
        return this.getBiomeOrDefault(blockPos, null);
    }

    public BiomeId getBiomeOrDefault(GridVector pos, BiomeId defaultBiome) {
        return this.biomeCache.getBiomeAt(pos.getX(), pos.getZ(), defaultBiome);
    }

    /**
     * Each value is the biome's humidity int divided by 65536 and capped at 1. For example 32768
     * gives 0.5 and 78643 gives about 1.2, which becomes 1.0. There is no lower clamp. Layer ids
     * without a biome fall back to BiomeId.defaultBiome.
     */
    public float[] getHumidities(float[] humidities, int x, int z, int width, int depth) {
        IntArrayPool.recycleArrays();
        // A caller array of at least width*depth entries is reused, and only its first width*depth
        // slots are written.
        if (humidities == null || humidities.length < width * depth) {
            humidities = new float[width * depth];
        }

        int[] biomeIds = this.biomeLayer.generateValues(x, z, width, depth);
        // Declared outside the try block so the crash report can record how far the loop got.
        int index = 0;

        try {
            for (; index < width * depth; ++index) {
                float humidity = BiomeId.getBiomeOrDefault(biomeIds[index], BiomeId.defaultBiome).getHumidityInt() / 65536.0F;
                if (humidity > 1.0F) {
                    humidity = 1.0F;
                }

                humidities[index] = humidity;
            }

            return humidities;
        } catch (Throwable exception) {
            CrashReport crashReport = CrashReport.createFrom(exception, ClientStringTable.strings[0x23e9 & ~0x7432]);
            DebugReport report = crashReport.addCategory(ClientStringTable.strings[0x3db & 0x4fce]);
            report.addEntry(ClientStringTable.strings[0x7cf & ~0x3c34], index);
            report.addEntry(ClientStringTable.strings[~0x7c23 & 0x23cc], humidities.length);
            report.addEntry(StringTable2.strings[0x8f & ~0x3554], x);
            report.addEntry(StringTable2.strings[~0x2b10 & 0x89f], z);
            report.addEntry(ClientStringTable.strings[0x13fd & ~0x3c32], width);
            report.addEntry(StringTable.strings[0x337a & ~0x3854], depth);
            throw new WrappedException(crashReport);
        }
    }

    public BiomeId[] getBiomes(BiomeId[] biomes, int x, int z, int width, int depth) {
        return this.getBiomes(biomes, x, z, width, depth, true);
    }

    /**
     * The cache is used only for a 16 by 16 request whose corner is a multiple of 16. For example
     * x=32, z=-16 qualifies, since -16 & 15 is 0. x=8 goes to biomeLayer, as does any request with
     * useCache false.
     */
    public BiomeId[] getBiomes(BiomeId[] biomes, int x, int z, int width, int depth, boolean useCache) {
        IntArrayPool.recycleArrays();
        if (biomes == null || biomes.length < width * depth) {
            biomes = new BiomeId[width * depth];
        }

        if (useCache && width == 16 && depth == 16 && (x & 15) == 0 && (z & 15) == 0) {
            BiomeId[] cached = this.biomeCache.getCachedBiomes(x, z);
            // Copies the 256 cached entries into the output instead of returning the cached array,
            // so writes by the caller cannot alter the cache.
            System.arraycopy(cached, 0, biomes, 0, width * depth);
            return biomes;
        } else {
            int[] biomeIds = this.biomeLayer.generateValues(x, z, width, depth);

            for (int i = 0; i < width * depth; ++i) {
                biomes[i] = BiomeId.getBiomeOrDefault(biomeIds[i], BiomeId.defaultBiome);
            }

            return biomes;
        }
    }

    /**
     * Same fill as the uncached getBiomes path, but it reads genLayer at the given coordinates.
     * Its crash report records biomes.length in place of a loop index.
     */
    public BiomeId[] getBiomesFromLayer(BiomeId[] biomes, int x, int z, int width, int depth) {
        IntArrayPool.recycleArrays();
        if (biomes == null || biomes.length < width * depth) {
            biomes = new BiomeId[width * depth];
        }

        int[] biomeIds = this.genLayer.generateValues(x, z, width, depth);

        try {
            for (int i = 0; i < width * depth; ++i) {
                biomes[i] = BiomeId.getBiomeOrDefault(biomeIds[i], BiomeId.defaultBiome);
            }

            return biomes;
        } catch (Throwable exception) {
            CrashReport crashReport = CrashReport.createFrom(exception, ClientStringTable.strings[0x2bf9 & 0x43cb]);
            DebugReport report = crashReport.addCategory(ClientStringTable.strings[0x3ce & 0xbcf]);
            report.addEntry(ClientStringTable.strings[0x3cf & ~0x7400], biomes.length);
            report.addEntry(StringTable2.strings[0x14cb & 0x22af], x);
            report.addEntry(StringTable2.strings[0x48ff & ~0x5c70], z);
            report.addEntry(ClientStringTable.strings[0x3cd & ~0x6432], width);
            report.addEntry(StringTable.strings[0xb2a & 0x172e], depth);
            throw new WrappedException(crashReport);
        }
    }

    /**
     * Shift binds looser than plus and minus, so the block range is shifted as a whole, and >>
     * floors negative values. For example x=10, radius=5 gives cells 1 to 3, a width of 3; x=-3,
     * radius=2 gives cells -2 to -1. The check returns false at the first cell whose biome is
     * absent from requiredBiomes, and true only if every cell matches.
     */
    public boolean areBiomesViable(int x, int z, int radius, List<BiomeId> requiredBiomes) {
        IntArrayPool.recycleArrays();
        int minBiomeX = x - radius >> 2;
        int minBiomeZ = z - radius >> 2;
        int maxBiomeX = x + radius >> 2;
        int maxBiomeZ = z + radius >> 2;
        int biomeRegionWidth = maxBiomeX - minBiomeX + 1;
        int biomeRegionHeight = maxBiomeZ - minBiomeZ + 1;
        int[] biomeIds = this.genLayer.generateValues(minBiomeX, minBiomeZ, biomeRegionWidth, biomeRegionHeight);
        try {
            for (int i = 0; i < biomeRegionWidth * biomeRegionHeight; ++i) {
                BiomeId biome = BiomeId.getBiomeById(biomeIds[i]);
                if (!requiredBiomes.contains(biome)) {
                    return false;
                }
            }

            return true;
        } catch (Throwable exception) {
            CrashReport crashReport = CrashReport.createFrom(exception, ClientStringTable.strings[0x4bcb & ~0x5816]);
            DebugReport report = crashReport.addCategory(ClientStringTable.strings[0x13d1 & 0x7f0]);
            report.addEntry(ClientStringTable.strings[~0x7c0d & 0x1bd0], genLayer.toString());
            report.addEntry(StringTable2.strings[0xcb & 0x208b], x);
            report.addEntry(StringTable2.strings[0x88f & ~0xe60], z);
            report.addEntry(ClientStringTable.strings[0x17d1 & ~0x5c0c], radius);
            report.addEntry(ClientStringTable.strings[0x47f2 & ~0x7c2d], requiredBiomes);
            throw new WrappedException(crashReport);
        }
    }

    /**
     * Scans genLayer cells in row order over the same cell range as areBiomesViable. Returns null
     * when no cell's biome is in requiredBiomes.
     */
    public GridVector findBiomePosition(int x, int z, int radius, List<BiomeId> requiredBiomes, Random random) {
        IntArrayPool.recycleArrays();
        int minBiomeX = x - radius >> 2;
        int minBiomeZ = z - radius >> 2;
        int maxBiomeX = x + radius >> 2;
        int maxBiomeZ = z + radius >> 2;
        int biomeRegionWidth = maxBiomeX - minBiomeX + 1;
        int biomeRegionHeight = maxBiomeZ - minBiomeZ + 1;
        int[] biomeIds = this.genLayer.generateValues(minBiomeX, minBiomeZ, biomeRegionWidth, biomeRegionHeight);
        GridVector candidate = null;
        int candidateCount = 0;
        for (int i = 0; i < biomeRegionWidth * biomeRegionHeight; ++i) {
            // Cell i lies at column i % width and row i / width, and the sum is shifted back to
            // block units. For example minBiomeX=1, width 3, i=4 gives column 1, so
            // biomeX=(1+1)<<2=8.
            int biomeX = minBiomeX + i % biomeRegionWidth << 2;
            int biomeZ = minBiomeZ + i / biomeRegionWidth << 2;
            BiomeId biome = BiomeId.getBiomeById(biomeIds[i]);
            if (requiredBiomes.contains(biome)) {
                // The first match is always taken. A later match replaces it when
                // random.nextInt(candidateCount + 1) is 0, and candidateCount counts only the
                // replacements made.
                if (candidate == null || random.nextInt(candidateCount + 1) == 0) {
                    candidate = new GridVector(biomeX, 0, biomeZ);
                    ++candidateCount;
                }
            }
        }

        return candidate;
    }

    /**
     * Returns value unchanged; the int argument is ignored.
     */
    public float passThrough(float value, int unused) {
        return value;
    }

    public void reset() {
        this.biomeCache.reset();
    }
}
