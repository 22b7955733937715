package unnamed;

final class DownwardScanTask implements Runnable {
   final GridVector pos;
   final World world;

   DownwardScanTask(World world, GridVector pos) {
      this.world = world;
      this.pos = pos;
   }

   // Walks down the column inside the same chunk and queues an update for each matching block found.
   @Override
   public void run() {
      Chunk chunk = this.world.getChunk(this.pos);

      for(int y = this.pos.getY() - 1; y >= 0; --y) {
         GridVector below = new GridVector(this.pos.getX(), y, this.pos.getZ());
         // The scan stops at the first position outside the chunk fetched at the start.
         if (!chunk.containsPos(below)) {
            break;
         }

         // Matches are not changed here; each one goes to the server thread as a ScanRemoveTask,
         // which needs the world to be a WorldServer.
         if (this.world.getBlockState(below).getBlock() == Blocks.TARGET_BLOCK) {
            ((WorldServer)this.world).submit(new ScanRemoveTask(this, below));
         }
      }
   }
}
