/*
 * Binds GuiOpenEvent to one SourceBlockEntity: position, block-center vector, world and packet
 * data all come from that owner, and setting the name also marks the owner dirty. It reports no
 * sender entity and permission level 0.
 */
package unnamed;

import io.netty.buffer.ByteBuf;

class SourceBlockSource extends GuiOpenEvent {
   @Override
   public Entity getSenderEntity() { return null; }

   @Override
   public int getDefaultPermissionLevel() { return 0; }

   @Override
   public void flushMessages() { this.owner.getWorldRef().markBlockForUpdate(this.owner.pos); }

   @Override
   public Vec3 getStatistics() {
      return new Vec3((double)this.owner.pos.getX() + 0.5D, (double)this.owner.pos.getY() + 0.5D, (double)this.owner.pos.getZ() + 0.5D);
   }

   @Override
   public World getInventory() { return this.owner.getWorldRef(); }
   private final SourceBlockEntity owner;
   @Override
   public void setName(String command) {
      super.setName(command);
      this.owner.markDirty();
   }
   SourceBlockSource(SourceBlockEntity commandblocktileentity) { super(); this.owner = commandblocktileentity; }

   /**
    * Writes x, y and z as three ints in that order.
    */
   @Override
   public void writePacket(ByteBuf buf) {
      buf.writeInt(this.owner.pos.getX());
      buf.writeInt(this.owner.pos.getY());
      buf.writeInt(this.owner.pos.getZ());
   }

   @Override
   public GridVector getPosition() { return this.owner.pos; }
}
