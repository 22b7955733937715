/*
 * Every 20 world ticks, on the server side only, reads its block state and, when that is a
 * DaylightDetectorBlock, calls updatePower for this position.
 */
package unnamed;

public class ScheduledTileEntity extends TileEntity implements Tickable {
   @Override
   public void tick() {
      if (this.world != null && !this.world.isRemote && this.world.getTotalWorldTime() % 20L
          == 0L) {
         this.cachedPos = this.getBlockState();
         if (this.cachedPos instanceof DaylightDetectorBlock) {
            ((DaylightDetectorBlock)this.cachedPos).updatePower(this.world, this.pos);
         }
      }
   }
}
