/*
 * Sends only a UUID; resolve looks that UUID up in a WorldServer to find the entity it names.
 */
package unnamed;

import java.util.UUID;

public class UuidRef implements Packet {
	private UUID uuid;

	public UuidRef(UUID uuid) {
		this.uuid = uuid;
	}

	public UuidRef() {
	}

	public void visit(ClientPacketHandler handler) {
		handler.handle(this);
	}

	@Override
	public void accept(PacketHandler handler) {
		// A handler other than a ClientPacketHandler makes this cast throw ClassCastException.
		visit((ClientPacketHandler) handler);
	}

	public Entity resolve(WorldServer world) {
		return world.getEntityByUuid(this.uuid);
	}

	@Override
	public void write(PacketBuffer data) {
		data.writeUuid(uuid);
	}

	@Override
	public void read(PacketBuffer data) {
		this.uuid = data.readUuid();
	}
}
