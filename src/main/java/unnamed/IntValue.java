/*
 * Wraps one integer that is sent as a var-int and dispatches to a PacketHandler2; read and write
 * both use the same single field.
 */
package unnamed;

public class IntValue implements Packet {
	private int value;

	public IntValue(int value) {
		this.value = value;
	}

	public IntValue() {
	}

	public int getValue() {
		return value;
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
		value = data.readVarInt();
	}

	@Override
	public void write(PacketBuffer data) {
		data.writeVarInt(value);
	}
}
