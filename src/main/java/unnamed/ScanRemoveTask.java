/*
 * Carries out one refresh found by a DownwardScanTask: if the position still holds a
 * BeaconBlockEntity, its beam is updated and block event 1 is sent with Blocks.TARGET_BLOCK;
 * otherwise nothing happens.
 */
package unnamed;

class ScanRemoveTask implements Runnable {
   final DownwardScanTask task;
   final GridVector pos;

   @Override
   public void run() {
      TileEntity tileEntity = this.task.world.getTileEntity(this.pos);
      if (tileEntity instanceof BeaconBlockEntity) {
         ((BeaconBlockEntity)tileEntity).updateBeam();
         this.task.world.addBlockEvent(this.pos, Blocks.TARGET_BLOCK, 1, 0);
      }
   }

   ScanRemoveTask(DownwardScanTask task, GridVector pos) {
      this.task = task;
      this.pos = pos;
   }
}
