package unnamed;

/**
 * Packet for a named slot with a kind, an enabled flag and a count.
 */
public class NamedSlot implements Packet {
	private String name;
	private int slot;
	private ChatVisibility kind;
	private boolean enabled;
	private int count;

	public NamedSlot(String name, int slot, ChatVisibility kind, boolean enabled, int count) {
		this.name = name;
		this.slot = slot;
		this.kind = kind;
		this.enabled = enabled;
		this.count = count;
	}

	public NamedSlot() {
	}

	public String getName() {
		return name;
	}

	public ChatVisibility getKind() {
		return kind;
	}

	public int getCount() {
		return count;
	}

	public boolean isEnabled() {
		return enabled;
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
		// The client's language code is a table text whose length is not known here, so it is
		// read with the limit used for names the code does not bound.
		this.name = data.readString(32767);
		this.slot = data.readByte();
		this.kind = ChatVisibility.byId(data.readByte());
		this.enabled = data.readBoolean();
		// The count is a single unsigned byte, so only 0 to 255 survive the round trip.
		this.count = (int)data.readUnsignedByte();
	}

	@Override
	public void write(PacketBuffer data) {
		data.writeString(name);
		data.writeByte(slot);
		data.writeByte(kind.getId());
		data.writeBoolean(enabled);
		data.writeByte(count);
	}
}
