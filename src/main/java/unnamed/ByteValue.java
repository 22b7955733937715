/*
 * Wraps one integer that travels as a single byte and is read back as a signed byte, then hands
 * itself to a PacketHandler2.
 */
package unnamed;

public class ByteValue implements Packet {
	private int value;

	public ByteValue() {
	}

	public ByteValue(int value) {
		this.value = value;
	}

	public int getValue() {
		return value;
	}

	@Override
	public void read(PacketBuffer data) {
		this.value = data.readByte();
	}

	public void visit(PacketHandler2 handler) {
		handler.visit(this);
	}

	@Override
	public void accept(PacketHandler handler) {
		visit((PacketHandler2) handler);
	}

	@Override
	public void write(PacketBuffer data) {
		data.writeByte(this.value);
	}
}
