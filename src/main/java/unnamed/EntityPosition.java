/*
 * Sends an entity id, a type flag and a position in fixed-point units of 1/32, in the order id,
 * flag, x, y, z.
 */
package unnamed;

public class EntityPosition
implements Packet {
    private int entityId;
    private int posX;
    private int posY;
    private int posZ;
    private int flags;

    @Override
    public void read(PacketBuffer buf) {
        this.entityId = buf.readVarInt();
        // readByte is signed, so a flag above 127 would come back negative.
        this.flags = buf.readByte();
        this.posX = buf.readInt();
        this.posY = buf.readInt();
        this.posZ = buf.readInt();
    }

    @Override
    public void write(PacketBuffer buf) {
        buf.writeVarInt(this.entityId);
        buf.writeByte(this.flags);
        buf.writeInt(this.posX);
        buf.writeInt(this.posY);
        buf.writeInt(this.posZ);
    }

    @Override
    public void accept(PacketHandler visitor) {
        this.accept((PacketHandler2)visitor);
    }

    public void accept(PacketHandler2 handler) {
        handler.visit(this);
    }

    public EntityPosition() {
    }

    public EntityPosition(Entity entity) {
        this.entityId = entity.getEntityId();
        // Positions are sent as fixed-point values in 1/32 units.
        this.posX = MathHelper.floor(entity.posX * 32.0);
        this.posY = MathHelper.floor(entity.posY * 32.0);
        this.posZ = MathHelper.floor(entity.posZ * 32.0);
        // The flag is 1 for EntityEvokerFangs and stays 0 for every other entity.
        if (entity instanceof EntityEvokerFangs) {
            this.flags = 1;
        }
    }

    public int getEntityId() {
        return this.entityId;
    }

    public int getX() {
        return this.posX;
    }

    public int getY() {
        return this.posY;
    }

    public int getZ() {
        return this.posZ;
    }

    /**
     * Returns the flag set by the constructor or by read.
     */
    public int getType() {
        return this.flags;
    }
}
