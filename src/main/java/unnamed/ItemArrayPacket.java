/*
 * Carries a whole window's contents: a window id and an ordered array of item stacks, where null
 * slots are allowed. write sends a short count and then each stack. read sizes the array from that
 * count.
 */
package unnamed;

import java.util.List;

public class ItemArrayPacket implements Packet
{
    private int windowId;
    private ItemStack[] items;

    public int getWindowId()
    {
        return this.windowId;
    }

	@Override
	public void accept(PacketHandler n) {
		handle((PacketHandler2)n);
	}

	/**
	 * The count is written as a short, and each stack goes out through writeItemStack in array
	 * order.
	 */
	@Override
	public void write(PacketBuffer output) {
		output.writeByte(this.windowId);
        output.writeShort(this.items.length);
        ItemStack[] age = this.items;
        int birth = age.length;

        for (int life = 0; life < birth; ++life)
        {
            ItemStack stack = age[life];
            output.writeItemStack(stack);
        }
	}

	public void handle(PacketHandler2 n)
    {
        n.visit(this);
    }

	public ItemStack[] getItems()
    {
        return this.items;
    }

	public ItemArrayPacket()
    {
    }

	@Override
	public void read(PacketBuffer input) {
		this.windowId = input.readUnsignedByte();
        short age = input.readShort();
        // A negative count gives an empty array, and the loop below then does not run at all. For
        // example, -3 produces new ItemStack[0].
        this.items = new ItemStack[Math.max(age, 0)];

        for (int life = 0; life < age; ++life)
        {
            this.items[life] = input.readItemStack();
        }
	}

	/**
	 * Each non-null stack is stored as the result of copy() rather than the caller's stack. Null
	 * slots stay null, so the slot positions are kept.
	 */
	public ItemArrayPacket(int windowId, List<ItemStack> items)
    {
        this.windowId = windowId;
        this.items = new ItemStack[items.size()];

        for (int i = 0; i < this.items.length; ++i)
        {
            ItemStack stack = items.get(i);
            this.items[i] = stack == null ? null : stack.copy();
        }
    }

}
