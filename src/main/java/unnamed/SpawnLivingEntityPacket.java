/*
 * Describes a living entity's spawn: id, type byte, fixed-point position, angle bytes, clamped
 * velocity and entity metadata. The entity constructor builds it on the sending side, where write
 * serializes the entity's DataWatcher. read fills the fields on the receiving side and decodes the
 * metadata straight into a list, so write depends on the entity constructor having set
 * dataManager. accept dispatches to PacketHandler2.
 */
package unnamed;

import java.util.List;

public class SpawnLivingEntityPacket implements Packet {
    private int z;
    private int velocityZ;
    private int y;
    private byte pitch;
    private List<WatchedValue> metadata;
    private byte yaw;
    private DataWatcher dataManager;
    private int type;
    private byte headYaw;
    private int velocityY;
    private int velocityX;
    private int entityId;
    private int x;

    public int getZ() {
        return z;
    }

    public int getType() {
        return type;
    }

    public SpawnLivingEntityPacket() {
    }

    @Override
    public void write(PacketBuffer buffer) {
        buffer.writeVarInt(entityId);
        buffer.writeByte(type & 0xFF);
        buffer.writeInt(x);
        buffer.writeInt(y);
        buffer.writeInt(z);
        buffer.writeByte(yaw);
        buffer.writeByte(pitch);
        buffer.writeByte(headYaw);
        buffer.writeShort(velocityX);
        buffer.writeShort(velocityZ);
        buffer.writeShort(velocityY);
        dataManager.writeAll(buffer);
    }

    public byte getPitch() {
        return pitch;
    }

    public void handle(PacketHandler2 handler) {
        handler.visit(this);
    }

    public byte getHeadYaw() {
        return headYaw;
    }

    public byte getYaw() {
        return yaw;
    }

    public List<WatchedValue> getMetadata() {
        // On the sending side, metadata starts null and is pulled once from the DataWatcher; after
        // read it is already set.
        if (metadata == null) {
            metadata = dataManager.getAllEntries();
        }

        return metadata;
    }

    @Override
    public void accept(PacketHandler handler) {
        handle((PacketHandler2) handler);
    }

    public int getEntityId() {
        return entityId;
    }

    public int getVelocityZ() {
        return velocityZ;
    }

    public int getY() {
        return y;
    }

    @Override
    public void read(PacketBuffer buffer) {
        entityId = buffer.readVarInt();
        // Masking reads the type byte as 0 to 255 rather than as a negative number.
        type = (buffer.readByte() & 0xFF);
        x = buffer.readInt();
        y = buffer.readInt();
        z = buffer.readInt();
        yaw = buffer.readByte();
        pitch = buffer.readByte();
        headYaw = buffer.readByte();
        velocityX = buffer.readShort();
        velocityZ = buffer.readShort();
        velocityY = buffer.readShort();
        metadata = DataWatcher.readEntries(buffer);
    }

    public int getVelocityX() {
        return velocityX;
    }

    public int getVelocityY() {
        return velocityY;
    }

    public SpawnLivingEntityPacket(LivingEntity entity) {
        entityId = entity.getEntityId();
        type = ((byte) EntityList.getEntityId(entity));
        // Positions are sent in thirty-seconds, floored: posX 10.5 gives 336, and -0.01 gives -1
        // rather than 0.
        x = MathHelper.floor(entity.posX * 32.0D);
        y = MathHelper.floor(entity.posY * 32.0D);
        z = MathHelper.floor(entity.posZ * 32.0D);
        // Degrees are scaled so 360 maps to 256 and then narrowed to a byte: 90 gives 64, and 270
        // gives 192, stored as -64.
        yaw = ((byte) (int) (entity.rotationYaw * 256.0F / 360.0F));
        pitch = ((byte) (int) (entity.rotationPitch * 256.0F / 360.0F));
        headYaw = ((byte) (int) (entity.rotationYawHead * 256.0F / 360.0F));
        // Motion is clamped to plus or minus 3.9 so that, times 8000, it stays within a short: 5.0
        // becomes 3.9 and then 31200, below 32767.
        double limit = 3.9D;
        double motionX = entity.motionX;
        double motionY = entity.motionY;
        double motionZ = entity.motionZ;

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
        velocityZ = ((int) (motionY * 8000.0D));
        velocityY = ((int) (motionZ * 8000.0D));
        dataManager = entity.getDataWatcher();
    }

    public int getX() {
        return x;
    }
}
