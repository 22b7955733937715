/*
 * Carries a text component and a state byte, written in that order; isActive reports whether the
 * state is 1 or 2.
 */
package unnamed;

public class ModeSetting implements Packet {
	private TextComponent payload;
	private byte state;

	public ModeSetting(TextComponent payload, byte state) {
		this.payload = payload;
		this.state = state;
	}

	public ModeSetting(TextComponent payload) {
		// The default state of 1 makes isActive true; a state of 0 or 3 would make it false.
		this(payload, (byte)1);
	}

	public ModeSetting() {
	}

	public boolean isActive() {
		return state == 1 || state == 2;
	}

	public TextComponent getPayload() {
		return payload;
	}

	public byte getState() {
		return state;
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
		this.payload = data.readTextComponent();
		this.state = data.readByte();
	}

	@Override
	public void write(PacketBuffer data) {
		data.writeTextComponent(this.payload);
		data.writeByte(this.state);
	}
}
