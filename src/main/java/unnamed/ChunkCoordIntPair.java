package unnamed;

/**
 * The coordinates of a chunk. Equal coordinates make equal keys, so instances serve in sets and
 * maps; toLong packs the pair into one long for the same use.
 */
public class ChunkCoordIntPair {
    public final int chunkX;
    public final int chunkZ;

    public ChunkCoordIntPair(int chunkX, int chunkZ) {
        this.chunkX = chunkX;
        this.chunkZ = chunkZ;
    }

    /**
     * x in the low 32 bits, z in the high 32 bits.
     */
    public static long toLong(int chunkX, int chunkZ) {
        return (long)chunkX & 4294967295L | ((long)chunkZ & 4294967295L) << 32;
    }

    @Override
    public int hashCode() {
        int x = 1664525 * this.chunkX + 1013904223;
        int z = 1664525 * (this.chunkZ ^ -559038737) + 1013904223;
        return x ^ z;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ChunkCoordIntPair)) {
            return false;
        }
        ChunkCoordIntPair pair = (ChunkCoordIntPair)other;
        return this.chunkX == pair.chunkX && this.chunkZ == pair.chunkZ;
    }

    /**
     * The position at height y in the middle of the chunk.
     */
    public GridVector getBlockAt(int y) {
        return new GridVector((this.chunkX << 4) + 8, y, (this.chunkZ << 4) + 8);
    }

    /**
     * The world position of the block at x, y, z inside the chunk.
     */
    public GridVector getBlockInChunk(int x, int y, int z) {
        return new GridVector((this.chunkX << 4) + x, y, (this.chunkZ << 4) + z);
    }

    public int getXStart() {
        return this.chunkX << 4;
    }

    public int getZStart() {
        return this.chunkZ << 4;
    }

    public int getXEnd() {
        return (this.chunkX << 4) + 15;
    }

    public int getZEnd() {
        return (this.chunkZ << 4) + 15;
    }
}
