/*
 * Describes a spawned object: id, type, fixed-point position, two angle bytes and an int flag that
 * decides whether three velocity shorts follow. The entity constructors build it from an entity,
 * and the setters let a caller adjust position and velocity afterwards. read and write use the
 * same field order and handle the velocity shorts only when the flag is above zero. accept
 * dispatches to PacketHandler2.
 */
package unnamed;

public class SpawnObjectPacket implements Packet {
    private int y;
    private int type;
    private int pitch;
    private int entityId;
    private int z;
    private int x;
    private int velocityX;
    private int velocityFlag;
    private int velocityY;
    private int yaw;
    private int velocityZ;

    @Override
    public void read(PacketBuffer buffer) {
        entityId = buffer.readVarInt();
        // The type byte is read signed here, so values above 127 come back negative.
        type = buffer.readByte();
        x = buffer.readInt();
        y = buffer.readInt();
        z = buffer.readInt();
        yaw = buffer.readByte();
        pitch = buffer.readByte();
        velocityFlag = buffer.readInt();
        // With a flag of zero or less, no velocity is on the wire and the velocity fields keep
        // their previous values, which are zero for a new packet.
        if (velocityFlag > 0) {
            // The stream carries velocity in X, Y, Z order.
            velocityX = buffer.readShort();
            velocityY = buffer.readShort();
            velocityZ = buffer.readShort();
        }
    }

    public int getX() {
        return x;
    }

    public int getVelocityFlag() {
        return velocityFlag;
    }

    public void setY(int y) {
        this.y = y;
    }

    public int getEntityId() {
        return entityId;
    }

    public void setVelocityY(int velocityY) {
        this.velocityY = velocityY;
    }

    public int getPitch() {
        return pitch;
    }

    public void setVelocityFlag(int velocityFlag) {
        this.velocityFlag = velocityFlag;
    }

    public SpawnObjectPacket(Entity entity, int type) {
        // Passes a flag of 0, so no velocity is computed or sent.
        this(entity, type, 0);
    }

    public void setVelocityX(int velocityX) {
        this.velocityX = velocityX;
    }

    @Override
    public void accept(PacketHandler handler) {
        handle((PacketHandler2) handler);
    }

    public SpawnObjectPacket() {
    }

    public void setVelocityZ(int velocityZ) {
        this.velocityZ = velocityZ;
    }

    public void handle(PacketHandler2 handler) {
        handler.visit(this);
    }

    public int getVelocityX() {
        return velocityX;
    }

    public int getVelocityY() {
        return velocityY;
    }

    public int getYaw() {
        return yaw;
    }

    @Override
    public void write(PacketBuffer buffer) {
        buffer.writeVarInt(entityId);
        buffer.writeByte(type);
        buffer.writeInt(x);
        buffer.writeInt(y);
        buffer.writeInt(z);
        buffer.writeByte(yaw);
        buffer.writeByte(pitch);
        buffer.writeInt(velocityFlag);
        // Must mirror read: on both sides the flag decides whether the three shorts are present.
        if (velocityFlag > 0) {
            buffer.writeShort(velocityX);
            buffer.writeShort(velocityY);
            buffer.writeShort(velocityZ);
        }
    }

    public int getType() {
        return type;
    }

    public int getVelocityZ() {
        return velocityZ;
    }

    public SpawnObjectPacket(Entity entity, int type, int velocityFlag) {
        entityId = entity.getEntityId();
        // Positions become fixed point in thirty-seconds, floored: posY 64.0 gives 2048.
        x = MathHelper.floor(entity.posX * 32.0D);
        y = MathHelper.floor(entity.posY * 32.0D);
        z = MathHelper.floor(entity.posZ * 32.0D);
        // Angles map 360 degrees to 256 and are floored rather than truncated, so -1 degree gives
        // -1 instead of 0; write keeps the low 8 bits.
        yaw = MathHelper.floor(entity.rotationPitch * 256.0F / 360.0F);
        pitch = MathHelper.floor(entity.rotationYaw * 256.0F / 360.0F);
        this.type = type;
        this.velocityFlag = velocityFlag;
        if (velocityFlag > 0) {
            double motionX = entity.motionX;
            double motionY = entity.motionY;
            double motionZ = entity.motionZ;
            // Each motion component is clamped to plus or minus 3.9 before scaling by 8000, so
            // results stay between -31200 and 31200 and fit the shorts that write sends.
            double limit = 3.9D;

            if (motionX < -limit) {
                motionX = -limit;
            }

            if (motionY < -limit) {
                motionY = -limit;
            }

            if (motionZ < -limit) {
                motionZ = -limit;
            }

            if (motionX > limit) {
                motionX = limit;
            }

            if (motionY > limit) {
                motionY = limit;
            }

            if (motionZ > limit) {
                motionZ = limit;
            }

            velocityX = ((int) (motionX * 8000.0D));
            velocityY = ((int) (motionY * 8000.0D));
            velocityZ = ((int) (motionZ * 8000.0D));
        }
    }

    public void setX(int x) {
        this.x = x;
    }

    public int getY() {
        return y;
    }

    public void setZ(int z) {
        this.z = z;
    }

    public int getZ() {
        return z;
    }
}
