package unnamed;

/**
 * Packet carrying an entity's absorption amount (the extra health over its normal health).
 */
public class EntityAbsorptionPacket implements Packet {
	private int entityId;
	private int count;

	public EntityAbsorptionPacket(int entityId, int count) {
		this.entityId = entityId;
		this.count = count;
	}

	public EntityAbsorptionPacket() {
	}

	public void visit(PacketHandler2 handler) {
		handler.visit(this);
	}

	@Override
	public void accept(PacketHandler handler) {
		visit((PacketHandler2) handler);
	}

	public int getEntityId() {
		return entityId;
	}

	public int getCount() {
		return count;
	}

	@Override
	public void read(PacketBuffer data) {
		entityId = data.readVarInt();
		count = data.readVarInt();
	}

	@Override
	public void write(PacketBuffer data) {
		data.writeVarInt(entityId);
		data.writeVarInt(count);
	}
}
