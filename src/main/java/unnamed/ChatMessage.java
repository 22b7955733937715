/*
 * Sends a text message with an optional sender position; a boolean on the wire tells whether the
 * position follows.
 */
package unnamed;

import org.apache.commons.lang3.StringUtils;

public class ChatMessage implements Packet {
	private String message;
	private GridVector sender;

	public ChatMessage(String message, GridVector sender) {
		this.message = message;
		this.sender = sender;
	}

	public ChatMessage(String message) {
		// With no sender, write emits false and no position.
		this(message, null);
	}

	public ChatMessage() {
	}

	public String getMessage() {
		return message;
	}

	public GridVector getSender() {
		return sender;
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
		this.message = data.readString(0x7fff);
		if (data.readBoolean()) this.sender = data.readBlockPos();
	}

	@Override
	public void write(PacketBuffer data) {
		// StringUtils.substring caps the text at 0x7fff (32767) characters, the same limit read
		// accepts.
		data.writeString(StringUtils.substring(message, 0, 0x7fff));
		boolean hasSender = this.sender != null;
		data.writeBoolean(hasSender);
		if (hasSender) data.writeBlockPos(sender);
	}
}
