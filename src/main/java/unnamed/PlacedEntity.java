/*
 * Carries an entity's id, fixed-point position, packed rotation and onGround flag. The Entity
 * constructor converts floating-point values, the other constructor takes values already
 * converted, and write and read move the seven fields in one order.
 */
package unnamed;

public class PlacedEntity implements Packet
{
    private int entityId;
    private int minX;
    private int minY;
    private int maxY;
    private byte yaw;
    private byte pitch;
    private boolean enabled;

    public PlacedEntity(Entity entity) {
        this.entityId = entity.getEntityId();
        // Each coordinate is multiplied by 32 and floored, giving units of 1/32 block: posX 1.5
        // becomes 48 and -0.1 becomes -4. minX, minY and maxY hold x, y and z.
        this.minX = MathHelper.floor(entity.posX * 32.0);
        this.minY = MathHelper.floor(entity.posY * 32.0);
        this.maxY = MathHelper.floor(entity.posZ * 32.0);
        // Angles map 360 degrees onto 256 steps, so 90 becomes 64, and 180 becomes 128, which the
        // byte cast wraps to -128.
        this.yaw = ((byte) (int) (entity.rotationYaw * 256.0F / 360.0F));
        this.pitch = ((byte) (int) (entity.rotationPitch * 256.0F / 360.0F));
        this.enabled = entity.onGround;
    }

    public PlacedEntity() {

    }

    /**
     * Takes a position and angles already in the encoded units, with z stored in maxY.
     */
    public PlacedEntity(int entityId, int x, int y, int z, byte yawIn, byte pitchIn, boolean enabled) {
        this.entityId = entityId;
        this.minX = x;
        this.minY = y;
        this.maxY = z;
        this.yaw = yawIn;
        this.pitch = pitchIn;
        this.enabled = enabled;
    }

    public int getEntityId() {
        return this.entityId;
    }

    public int getMinX() {
        return this.minX;
    }

    public int getMinY() {
        return this.minY;
    }

    public int getMaxY() {
        return this.maxY;
    }

    public byte getYaw() {
        return this.yaw;
    }

    public byte getPitch() {
        return this.pitch;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    @Override
    public void write(PacketBuffer buf)
    {
        buf.writeVarInt(entityId);
        buf.writeInt(minX);
        buf.writeInt(minY);
        buf.writeInt(maxY);
        buf.writeByte(yaw);
        buf.writeByte(pitch);
        buf.writeBoolean(enabled);
    }

    @Override
    public void read(PacketBuffer buf)
    {
        entityId = buf.readVarInt();
        minX     = buf.readInt();
        minY     = buf.readInt();
        maxY     = buf.readInt();
        yaw      = buf.readByte();
        pitch    = buf.readByte();
        enabled = buf.readBoolean();
    }

    @Override
    public void accept(PacketHandler handler) { handle((PacketHandler2) handler); }

    public void handle(PacketHandler2 handler) { handler.visit((PlacedEntity) this); }
}
