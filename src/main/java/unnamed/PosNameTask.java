/*
 * A deferred task that returns the DebugReport description of a fixed block position; the chunk it
 * stores is not used in the description.
 */
package unnamed;

import java.util.concurrent.Callable;

class PosNameTask implements Callable {
   final GridVector pos;
   final Chunk chunk;

   PosNameTask(Chunk chunk, GridVector pos) {
      this.chunk = chunk;
      this.pos = pos;
   }

   public String formatPos() {
      return DebugReport.describeLocation(this.pos);
   }

   @Override
   public Object call() {
      return formatPos();
   }
}
