/*
 * A deferred task that describes a block position for a debug report. It converts a chunk and a
 * block offset inside that chunk into world coordinates, and call() passes them to DebugReport.
 */
package unnamed;

import java.util.concurrent.Callable;

class BlockPosNameTask implements Callable {
   final Chunk chunk;
   final int y;
   final int x;
   final int z;

   public String formatPosition() {
      // Each chunk spans 16 blocks on x and z, so chunk x 2 with local x 5 gives world x 37; y is
      // passed through unchanged.
      return DebugReport.describeLocation(new GridVector(this.chunk.xPosition * 16 + this.x, this.y, this.chunk.zPosition * 16 + this.z));
   }

   BlockPosNameTask(Chunk chunk, int x, int y, int z) {
      this.chunk = chunk;
      this.x = x;
      this.y = y;
      this.z = z;
   }

   @Override
   public Object call() {
      return formatPosition();
   }
}
