/*
 * Sends a block position followed by exactly four text components, each as a JSON string.
 */
package unnamed;

public class QuadItems implements Packet {
	private GridVector origin;
	private TextComponent[] items;

	public QuadItems(GridVector origin, TextComponent[] components) {
		this.origin = origin;
		// Copies the first four entries into a new array, so components must hold at least four,
		// and any extra entries are ignored.
		this.items = new TextComponent[] {components[0], components[1], components[2], components[3]};
	}

	public QuadItems() {
	}

	public GridVector getOrigin() {
		return origin;
	}

	public TextComponent[] getItems() {
		return items;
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
		this.origin = data.readBlockPos();
		this.items = new TextComponent[4];

		for (int i = 0; i < 4; i++) {
			// Each JSON string is read with a 384-character limit before it is parsed.
			TextComponent component = ComponentJsonAdapter.fromJson(data.readString(384));
			this.items[i] = component;
		}
	}

	@Override
	public void write(PacketBuffer data) {
		data.writeBlockPos(origin);

		for (int i = 0; i < 4; i++) {
			data.writeString(ComponentJsonAdapter.toJson(items[i]));
		}
	}
}
