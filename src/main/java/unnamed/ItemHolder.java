/*
 * Wraps one ClientStatus constant, written and read through the buffer's enum helpers, and
 * dispatches to a ClientPacketHandler; any other handler type makes accept throw
 * ClassCastException.
 */
package unnamed;

public class ItemHolder implements Packet {
	private ClientStatus contents;

	public ItemHolder(ClientStatus contents) {
		this.contents = contents;
	}

	public ItemHolder() {
	}

	public ClientStatus getContents() {
		return contents;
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
		this.contents = data.readEnum(ClientStatus.class);
	}

	@Override
	public void write(PacketBuffer data) {
		data.writeEnum(contents);
	}
}
