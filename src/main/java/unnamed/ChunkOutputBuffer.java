/*
 * Buffers a chunk's compressed bytes in memory and, on close, passes the filled part of the buffer
 * to its RegionFile's writeChunk for that chunk.
 */
package unnamed;

import java.io.ByteArrayOutputStream;

class ChunkOutputBuffer extends ByteArrayOutputStream {
    private final int z;
    final RegionFile regionFile;
    private final int x;

    @Override
    public void close() {
        this.regionFile.writeChunk(this.x, this.z, this.buf, this.count);
    }

    public ChunkOutputBuffer(RegionFile regionFile, int chunkX, int chunkZ) {
        super(8096);
        this.regionFile = regionFile;
        this.x = chunkX;
        this.z = chunkZ;
    }
}
