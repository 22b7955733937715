/*
 * Carries a window id, a short value and a boolean flag. write and read send them in that order,
 * as an unsigned byte, a short and a boolean.
 */
package unnamed;

public class ValuePacket implements Packet
{
    private boolean enabled;
    private int windowId;
    private short value;

	@Override
	public void read(PacketBuffer input) {
		// The window id comes back unsigned (0–255).
		this.windowId = input.readUnsignedByte();
        this.value = input.readShort();
        this.enabled = input.readBoolean();
	}

    public short getValue()
    {
        return this.value;
    }

    public ValuePacket(int type, short value, boolean enabled)
    {
        this.windowId = type;
        this.value = value;
        this.enabled = enabled;
    }

	@Override
	public void accept(PacketHandler n) {
		handle((PacketHandler2)n);
	}

	public void handle(PacketHandler2 n)
    {
        n.visit(this);
    }

	public ValuePacket()
    {
    }

	/**
	 * The order here has to match read: id, value, flag.
	 */
	@Override
	public void write(PacketBuffer output) {
        output.writeByte(windowId);
        output.writeShort(this.value);
        output.writeBoolean(this.enabled);
	}

    public boolean isEnabled()
    {
        return this.enabled;
    }

    public int getWindowId()
    {
        return this.windowId;
    }
}
