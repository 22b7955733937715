/*
 * Carries an entity id and one byte, passed as the constructor's kind argument and stored as yaw.
 * resolve looks the id up in a world.
 */
package unnamed;

public class LinkedEntity implements Packet {
    private int entityId;
    private byte yaw;

    public LinkedEntity(Entity entity, byte kind) {
        this.entityId = entity.getEntityId();
        this.yaw = kind;
    }

    public LinkedEntity() {

    }

    public byte getYaw() {
        return this.yaw;
    }

    public Entity resolve(World world) {
        return world.getEntityById(this.entityId);
    }

    @Override
    public void write(PacketBuffer buf) {
        buf.writeVarInt(this.entityId);
        // The id goes out as a VarInt and the byte raw, in the order read expects.
        buf.writeByte(this.yaw);
    }

    @Override
    public void read(PacketBuffer buf) {
        this.entityId = buf.readVarInt();
        this.yaw = buf.readByte();
    }

    @Override
    public void accept(PacketHandler handler) { handle((PacketHandler2) handler); }

    public void handle(PacketHandler2 handler) { handler.visit((LinkedEntity) this); }
}
