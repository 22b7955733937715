/*
 * Holds two integers sent as one byte each, first then second, and dispatches to a
 * ClientPacketHandler.
 */
package unnamed;

public class BytePair implements Packet {
	private int first;
	private int second;

	public BytePair(int first, int second) {
		this.first = first;
		this.second = second;
	}

	public BytePair() {
	}

	public int getFirst() {
		return first;
	}

	public int getSecond() {
		return second;
	}

	public void visit(ClientPacketHandler handler) {
		handler.handle(this);
	}

	@Override
	public void accept(PacketHandler handler) {
		visit((ClientPacketHandler) handler);
	}

	@Override
	public void read(PacketBuffer data) {
		// readByte yields a signed byte, so values read back lie in -128 to 127.
		this.first = data.readByte();
		this.second = data.readByte();
	}

	@Override
	public void write(PacketBuffer data) {
		data.writeByte(first);
		data.writeByte(second);
	}
}
