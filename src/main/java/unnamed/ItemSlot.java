/*
 * Describes a slot id, a meta value and an item stack, sent as a var-int, a short and a stack, in
 * that order.
 */
package unnamed;

public class ItemSlot implements Packet {
	private int slotId;
	private int meta;
	private ItemStack item;

	public ItemSlot(int slotId, int meta, ItemStack item) {
		this.slotId = slotId;
		this.meta = meta;
		// Stores item.copy() rather than the caller's stack; a null item stays null and is passed
		// to writeItemStack as is.
		this.item = item == null ? null : item.copy();
	}

	public ItemSlot() {
	}

	public int getSlotId() {
		return slotId;
	}

	public int getMeta() {
		return meta;
	}

	public ItemStack getItem() {
		return item;
	}

	public void visit(PacketHandler2 handler) {
		handler.visit(this);
	}

	@Override
	public void accept(PacketHandler handler) {
		visit((PacketHandler2) handler);
	}

	@Override
	public void read(PacketBuffer data) {
		this.slotId = data.readVarInt();
		this.meta = data.readShort();
		this.item = data.readItemStack();
	}

	@Override
	public void write(PacketBuffer data) {
		data.writeVarInt(this.slotId);
		data.writeShort((int)this.meta);
		data.writeItemStack(this.item);
	}
}
