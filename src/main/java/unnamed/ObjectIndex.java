package unnamed;

/**
 * Names an entity by id plus a small index; the id goes out as a var-int and the index as one
 * byte.
 */
public class ObjectIndex implements Packet {
	private int entityId;
	private int index;

	public ObjectIndex(Entity entity, int index) {
		this.entityId = entity.getEntityId();
		this.index = index;
	}

	public ObjectIndex() {
	}

	public int getEntityId() {
		return entityId;
	}

	public int getAnimationType() {
		return index;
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
		this.entityId = data.readVarInt();
		// The index is read unsigned, so it comes back in the range 0 to 255.
		this.index = data.readUnsignedByte();
	}

	@Override
	public void write(PacketBuffer data) {
		data.writeVarInt(this.entityId);
		data.writeByte(this.index);
	}
}
