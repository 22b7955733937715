/*
 * Carries a slot number and an item stack to a ClientPacketHandler. write sends the slot as a
 * short and then the item, and read restores them in that order.
 */
package unnamed;

public class SlotItemPacket2 implements Packet {
   private int slot;
   private ItemStack item;

   public SlotItemPacket2(int slot, ItemStack item) {
      this.slot = slot;
      // The copy means later changes to the caller's stack don't alter the packet. A null item
      // stays null.
      this.item = item!=null?item.copy():null;
   }

   public void visit(ClientPacketHandler handler) {
      handler.handle(this);
   }

   @Override
   public void read(PacketBuffer buffer) {
      this.slot = buffer.readShort();
      this.item = buffer.readItemStack();
   }

   public int getSlot() {
      return this.slot;
   }

   public ItemStack getItem() {
      return this.item;
   }

   @Override
   public void accept(PacketHandler handler) {
      // Any handler that is not a ClientPacketHandler makes this cast throw ClassCastException.
      this.visit((ClientPacketHandler)handler);
   }

   public SlotItemPacket2() {
   }

   @Override
   public void write(PacketBuffer buffer) {
      buffer.writeShort(this.slot);
      buffer.writeItemStack(this.item);
   }
}
