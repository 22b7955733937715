/*
 * Supplies crash-report text giving the chunk's packed key from ChunkCoordIntPair.toLong, written
 * in decimal, when call() runs.
 */
package unnamed;

import java.util.concurrent.Callable;

class ChunkCoordsCallable implements Callable
{
    final int chunkX;
    final int chunkZ;
    final StructureFeature generator;

    public String getChunkCoordsText()
    {
        return String.valueOf(ChunkCoordIntPair.toLong(this.chunkX, this.chunkZ));
    }

    @Override
    public Object call()
    {
        return this.getChunkCoordsText();
    }

    ChunkCoordsCallable(StructureFeature generator, int chunkX, int chunkZ)
    {
        this.generator = generator;
        this.chunkX = chunkX;
        this.chunkZ = chunkZ;
    }
}
