package unnamed;

import com.google.common.collect.Maps;

import java.util.Iterator;
import java.util.Map;

/**
 * The biomes of recently asked-for chunks, computed once per chunk through the provider. Chunks
 * not asked for during the last 30 seconds are dropped on reset.
 */
public class BiomeCache {
    private final BiomeProvider provider;
    private final Map<Long, Entry> entries = Maps.newHashMap();

    public BiomeCache(BiomeProvider provider) {
        this.provider = provider;
    }

    private Entry getEntry(int x, int z) {
        int chunkX = x >> 4;
        int chunkZ = z >> 4;
        long key = (long)chunkX & 4294967295L | ((long)chunkZ & 4294967295L) << 32;
        Entry entry = this.entries.get(key);
        if (entry == null) {
            entry = new Entry(chunkX, chunkZ);
            this.entries.put(key, entry);
        }

        entry.lastUsed = System.currentTimeMillis();
        return entry;
    }

    /**
     * The biome of the block column at x, z; defaultBiome where the provider gave none.
     */
    public BiomeId getBiomeAt(int x, int z, BiomeId defaultBiome) {
        BiomeId biome = this.getEntry(x, z).biomes[(z & 15) << 4 | (x & 15)];
        return biome == null ? defaultBiome : biome;
    }

    /**
     * The 256 biomes of the chunk holding x, z, row by row in z; the cached array itself.
     */
    public BiomeId[] getCachedBiomes(int x, int z) {
        return this.getEntry(x, z).biomes;
    }

    /**
     * Drops the chunks not asked for during the last 30 seconds.
     */
    public void reset() {
        long now = System.currentTimeMillis();
        Iterator<Entry> iterator = this.entries.values().iterator();

        while (iterator.hasNext()) {
            if (now - iterator.next().lastUsed > 30000L) {
                iterator.remove();
            }
        }
    }

    private class Entry {
        final BiomeId[] biomes = new BiomeId[256];
        long lastUsed;

        Entry(int chunkX, int chunkZ) {
            BiomeCache.this.provider.getBiomes(this.biomes, chunkX << 4, chunkZ << 4, 16, 16, false);
        }
    }
}
