/*
 * A packet that carries only a window id, sent as a single byte and read back unsigned.
 */
package unnamed;

public class WindowIdPacket implements Packet
{
    private int windowId;

	@Override
	public void accept(PacketHandler n) {
		handle((PacketHandler2)n);
	}

    public WindowIdPacket(int windowId)
    {
        this.windowId = windowId;
    }

    @Override
    public void read(PacketBuffer input) {
        // The id is read unsigned, so it lands in 0–255.
        this.windowId = input.readUnsignedByte();
    }

    public void handle(PacketHandler2 n)
    {
        n.visit(this);
    }

    public WindowIdPacket() {
	}

    @Override
	public void write(PacketBuffer output) {
		output.writeByte(this.windowId);
	}
}
