/*
 * Per-world chunk persistence contract: load, save, unload notice, plus run and flushPending
 * hooks.
 */
package unnamed;

import java.io.IOException;

public interface Loader {
   Chunk loadChunk(World world, int x, int z) throws IOException;

   void saveChunk(World world, Chunk chunk);

   void onChunkUnload(World world, Chunk chunk);

   void run();

   void flushPending();
}
