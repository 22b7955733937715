/*
 * Carries a slot, a durability short and an enabled flag to a ClientPacketHandler. write sends
 * them in that order and read restores them in the same order.
 */
package unnamed;

public class ToolStatePacket implements Packet {
   private short durability;
   private boolean enabled;
   private int slot;

   public void visit(ClientPacketHandler handler) {
      handler.handle(this);
   }

   public short getDurability() {
      return this.durability;
   }

   public ToolStatePacket() {
   }

   public ToolStatePacket(int slot, short durability, boolean enabled) {
      this.slot = slot;
      this.durability = durability;
      this.enabled = enabled;
   }

   @Override
   public void read(PacketBuffer buffer) {
      // The slot travels through writeByte and readByte, so only values that fit one byte survive
      // the round trip.
      this.slot = buffer.readByte();
      this.durability = buffer.readShort();
      // write sends only 1 or 0, but any nonzero byte reads back as enabled.
      this.enabled = buffer.readByte() != 0;
   }

   public int getSlot() {
      return this.slot;
   }

   @Override
   public void write(PacketBuffer buffer) {
      buffer.writeByte(this.slot);
      buffer.writeShort(this.durability);
      buffer.writeByte(this.enabled?1:0);
   }

   @Override
   public void accept(PacketHandler handler) {
      // Any handler that is not a ClientPacketHandler makes this cast throw ClassCastException.
      this.visit((ClientPacketHandler)handler);
   }
}
