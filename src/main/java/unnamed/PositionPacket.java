/*
 * Carries a window id and two coordinate values. The id travels as one byte and each coordinate as
 * a short, in the order id, x, y, on both write and read.
 */
package unnamed;

public class PositionPacket implements Packet
{
    private int windowId, posX, posY;

    public PositionPacket(int windowId, int x, int y)
    {
        this.windowId = windowId;
        this.posX = x;
        this.posY = y;
    }

	/**
	 * The window id is read unsigned (0–255), and x and y are read as signed shorts (-32768 to
	 * 32767).
	 */
	@Override
	public void read(PacketBuffer input) {
		this.windowId = input.readUnsignedByte();
        this.posX = input.readShort();
        this.posY = input.readShort();
	}

    public int getPosY()
    {
        return this.posY;
    }

	@Override
	public void accept(PacketHandler n) {
        handle((PacketHandler2)n);
	}

    public int getWindowId()
    {
        return this.windowId;
    }

    public PositionPacket()
    {
    }

	/**
	 * Coordinates outside the short range do not come back unchanged through read.
	 */
	@Override
	public void write(PacketBuffer output) {
        output.writeByte(this.windowId);
        output.writeShort(this.posX);
        output.writeShort(this.posY);
	}

    public int getPosX()
    {
        return this.posX;
    }

    public void handle(PacketHandler2 n)
    {
        n.visit(this);
    }
    }
