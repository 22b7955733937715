/*
 * This is the contract for a source of chunks. It covers looking chunks up by chunk coordinates or
 * block position, checking whether they are loaded, generating, populating and post-processing
 * them, unloading them with progress output, ticking, listing the mobs that can spawn at a
 * position, and locating named structures.
 */
package unnamed;

import java.util.List;

public interface ChunkProvider {
   boolean shouldRepopulate(ChunkProvider provider, Chunk chunk, int chunkX, int chunkZ);

   boolean isChunkLoaded(int chunkX, int chunkZ);

   void postProcess(Chunk chunk, int chunkX, int chunkZ);

   boolean unloadChunks(boolean saveAll, ScreenWriter progress);

   String describe();

   int getLoadedCount();

   void populate(ChunkProvider provider, int chunkX, int chunkZ);

   List<SpawnEntry2> getMobsAt(CreatureType type, GridVector pos);

   Chunk getChunk(int chunkX, int chunkZ);

   boolean isLoaded();

   Chunk getChunkAt(GridVector pos);

   boolean isDirty();

   void tick();

   GridVector findStructure(World world, String name, GridVector pos);
}
