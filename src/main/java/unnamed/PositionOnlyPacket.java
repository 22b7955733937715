/*
 * A packet whose only content is a block position. write and read move that single field through
 * writeBlockPos and readBlockPos, and handle passes the packet to a PacketHandler2.
 */
package unnamed;

public class PositionOnlyPacket implements Packet
{
    private GridVector position;

	@Override
	public void write(PacketBuffer output) {
		output.writeBlockPos(this.position);
	}

	@Override
	public void accept(PacketHandler n) {
		handle((PacketHandler2)n);
	}

	public PositionOnlyPacket()
    {
    }

	public void handle(PacketHandler2 n)
    {
        n.visit(this);
    }

	public GridVector getPosition()
    {
        return this.position;
    }

	public PositionOnlyPacket(GridVector position)
    {
        this.position = position;
    }

	/**
	 * Replaces the position with the one read from the buffer.
	 */
	@Override
	public void read(PacketBuffer input) {
		this.position = input.readBlockPos();
	}
}
