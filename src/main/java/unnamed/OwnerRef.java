/*
 * Wraps a single block position, written and read with the buffer's block-position helpers, and
 * dispatches to a PacketHandler2 through accept.
 */
package unnamed;

public class OwnerRef implements Packet {
	private GridVector owner;

	public OwnerRef(GridVector owner) {
		this.owner = owner;
	}

	public OwnerRef() {
	}

	public GridVector getOwner() {
		return owner;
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
		this.owner = data.readBlockPos();
	}

	@Override
	public void write(PacketBuffer data) {
		data.writeBlockPos(this.owner);
	}
}
