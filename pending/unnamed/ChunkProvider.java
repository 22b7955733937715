package unnamed;

import java.util.List;

/**
 * Source of chunks for a world, addressed by chunk coordinates. It also covers population,
 * structures, saving and spawn lists.
 */
public interface ChunkProvider {
   boolean generateStructures(ChunkProvider provider, Chunk chunk, int chunkX, int chunkZ);

   boolean chunkExists(int chunkX, int chunkZ);

   void populate(Chunk chunk, int chunkX, int chunkZ);

   boolean saveChunks(boolean saveAll, ScreenWriter progress);

   String describe();

   int getLoadedCount();

   void populateStructures(ChunkProvider provider, int chunkX, int chunkZ);

   List<SpawnEntry2> getPossibleCreatures(CreatureType type, GridVector pos);

   Chunk provideChunk(int chunkX, int chunkZ);

   boolean isLoaded();

   Chunk getChunkAt(GridVector pos);

   boolean isDirty();

   void tick();

   GridVector getNearestStructure(World world, String name, GridVector pos);
}
