/*
 * Updates a single slot in a window: the window id, a slot index and the item stack, which may be
 * null. write and read use the order id byte, slot short, stack.
 */
package unnamed;

public class SlotUpdatePacket implements Packet
{
    private int windowId, slot;
    private ItemStack item;

    public SlotUpdatePacket()
    {
    }

    public ItemStack getItem()
    {
        return this.item;
    }

    public int getWindowId()
    {
        return this.windowId;
    }

	@Override
	public void accept(PacketHandler n) {
		handle((PacketHandler2)n);
	}

	public void handle(PacketHandler2 n)
    {
        n.visit(this);
    }

	public SlotUpdatePacket(int windowId, int slot, ItemStack item)
    {
        this.windowId = windowId;
        this.slot = slot;
        // The packet stores the result of copy() instead of the caller's stack, and a null item
        // stays null.
        this.item = item == null ? null : item.copy();
    }

	@Override
	public void read(PacketBuffer input) {
		// The window id is read with readByte, so values above 127 come back negative.
		this.windowId = input.readByte();
        this.slot = input.readShort();
        this.item = input.readItemStack();}

    public int getSlot()
    {
        return this.slot;
    }

	@Override
	public void write(PacketBuffer output) {
		output.writeByte(this.windowId);
        output.writeShort(this.slot);
        output.writeItemStack(this.item);
	}
}
