/*
 * Carries a string label and an opaque byte buffer of at most 0x7fff (32767) bytes, written as the
 * label followed by the raw bytes with no length prefix.
 */
package unnamed;

import java.io.IOException;

public class RawPayload implements Packet {
	private String label;
	private PacketBuffer data;

	public RawPayload(String label, PacketBuffer data) {
		this.label = label;
		this.data = data;
		if (data.writerIndex() > 0x7fff) {
			throw new IllegalArgumentException(BlockStrings.strings[0x7fe & 0x11ff]);
		}
	}

	public RawPayload() {
	}

	public String getLabel() {
		return label;
	}

	public PacketBuffer getData() {
		return data;
	}

	public void visit(ClientPacketHandler handler) {
		// The handler releases the buffer when it is done with it.
		handler.handle(this);
	}

	@Override
	public void accept(PacketHandler handler) {
		visit((ClientPacketHandler) handler);
	}

	@Override
	public void read(PacketBuffer data) throws IOException {
		// The label is limited to 20 characters.
		this.label = data.readString(20);
		// With no length on the wire, everything left in the buffer counts as payload, so this
		// must be the last field read.
		int size = data.readableBytes();
		if (size < 0 || size > 0x7fff) {
			throw new IOException(BlockStrings.strings[0x1fe & 0x61fe]);
		} else {
			this.data = new PacketBuffer(data.readBytes(size));
		}
	}

	@Override
	public void write(PacketBuffer data) {
		data.writeString(label);
		data.writeBytes(this.data);
	}
}
