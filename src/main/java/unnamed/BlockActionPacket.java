package unnamed;

/**
 * Packet telling the client that a block at x, y, z was added (or, when the flag is clear,
 * removed).
 */
public class BlockActionPacket implements Packet {
	private boolean add;
	private int x;
	private int y;
	private int z;

	public BlockActionPacket(boolean add, int x, int y, int z) {
		this.add = add;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public BlockActionPacket() {
	}

	public void visit(PacketHandler2 handler) {
		handler.visit(this);
	}

	@Override
	public void accept(PacketHandler handler) {
		visit((PacketHandler2) handler);
	}

	public boolean isAdd() {
		return add;
	}

	public int getX() {
		return x;
	}

	public int getY() {
		return y;
	}

	public int getZ() {
		return z;
	}

	@Override
	public void read(PacketBuffer data) {
		add = data.readBoolean();
		x = data.readInt();
		y = data.readInt();
		z = data.readInt();
	}

	@Override
	public void write(PacketBuffer data) {
		data.writeBoolean(add);
		data.writeInt(x);
		data.writeInt(y);
		data.writeInt(z);
	}
}
