/*
 * Sends a block position together with a level number and a compound tag. It can be built with
 * values for sending, or empty for read to fill. read and write use the same field order.
 */
package unnamed;

public class LevelDataPacket implements Packet
{
    private GridVector position;
    private int level;
    private CompoundTag data;

    public LevelDataPacket(GridVector position, int level, CompoundTag data)
    {
        this.position = position;
        this.level = level;
        this.data = data;
    }

	@Override
	public void read(PacketBuffer input) {
		this.position = input.readBlockPos();
        // The level is read back unsigned (0–255).
        this.level = input.readUnsignedByte();
        this.data = input.readCompoundTag();
	}

    public int getLevel()
    {
        return this.level;
    }

    public GridVector getPosition()
    {
        return this.position;
    }

	@Override
	public void write(PacketBuffer output) {
		output.writeBlockPos(this.position);
        // Only the low 8 bits of level fit in the byte cast here, so values above 255 do not
        // survive the round trip.
        output.writeByte((byte)this.level);
        output.writeCompoundTag(this.data);
	}

	public LevelDataPacket()
    {
    }

	public void handle(PacketHandler2 n)
    {
        n.visit(this);
    }

	public CompoundTag getData()
    {
        return this.data;
    }

	@Override
	public void accept(PacketHandler n) {
		handle((PacketHandler2) n);
	}
}
