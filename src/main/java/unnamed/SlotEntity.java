/*
 * Carries an entity id and a slot byte, and resolve looks the id up in a world. The id is written
 * as a fixed four-byte int rather than a VarInt.
 */
package unnamed;

public class SlotEntity implements Packet
{
	private int entityId;
	private byte slot;

	public SlotEntity(Entity entity, byte slot) {
        this.entityId = entity.getEntityId();
        this.slot = slot;
	}

    public SlotEntity() {

    }

    public byte getSlot() {
        return this.slot;
    }

    public Entity resolve(World world) {
        return world.getEntityById(this.entityId);
    }

    @Override
    public void write(PacketBuffer buf) {
        buf.writeInt(this.entityId);
        buf.writeByte(this.slot);
    }

    @Override
    public void read(PacketBuffer buf) {
        this.entityId = buf.readInt();
        this.slot = buf.readByte();
    }

    @Override
    public void accept(PacketHandler handler) { handle((PacketHandler2) handler); }

    public void handle(PacketHandler2 handler) { handler.visit((SlotEntity) this); }
}
