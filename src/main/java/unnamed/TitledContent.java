package unnamed;

/**
 * Sends a title string and a TitledStatus constant; the title is capped at 40 characters, the same
 * limit read uses.
 */
public class TitledContent implements Packet {
	private String title;
	private TitledStatus content;

	public TitledContent(String title, TitledStatus content) {
		// A 45-character title keeps its first 40 characters; a null title throws
		// NullPointerException here.
		if (title.length() > 40) {
			title = title.substring(0, 40);
		}

		this.title = title;
		this.content = content;
	}

	public TitledContent() {
	}

	public void visit(ClientPacketHandler handler) {
		handler.handle(this);
	}

	@Override
	public void accept(PacketHandler handler) {
		visit((ClientPacketHandler) handler);
	}

	@Override
	public void write(PacketBuffer data) {
		data.writeString(this.title);
		data.writeEnum(this.content);
	}

	@Override
	public void read(PacketBuffer data) {
		this.title = data.readString(40);
		this.content = data.readEnum(TitledStatus.class);
	}
}
