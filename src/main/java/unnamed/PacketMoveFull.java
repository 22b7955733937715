/*
 * Carries every movement field: three doubles for x, y and z, then two floats for speed and yaw,
 * then the base class's visible byte. Both constructors set onGround and hasPosition to true.
 * Dispatch goes through the base class, so the handler sees this packet through its
 * PacketEntityBase overload.
 */
package unnamed;

public class PacketMoveFull extends PacketEntityBase {
    @Override
    public void accept(final PacketHandler packetHandler) {
        super.handle((ClientPacketHandler)packetHandler);
    }
    
    public PacketMoveFull() {
        this.onGround = true;
        this.hasPosition = true;
    }
    
    @Override
    public void write(final PacketBuffer buf) {
        buf.writeDouble(this.x);
        buf.writeDouble(this.y);
        buf.writeDouble(this.z);
        buf.writeFloat(this.speed);
        buf.writeFloat(this.yaw);
        // The base byte goes last, after all five numeric fields, matching the order in read.
        super.write(buf);
    }
    
    @Override
    public void read(final PacketBuffer buf) {
        this.x = buf.readDouble();
        this.y = buf.readDouble();
        this.z = buf.readDouble();
        this.speed = buf.readFloat();
        this.yaw = buf.readFloat();
        // The read order must mirror write exactly, or the later values would be read from the
        // wrong bytes.
        super.read(buf);
    }
    
    public PacketMoveFull(final double x, final double y, final double z, final float speed, final float yaw, final boolean visible) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.speed = speed;
        this.yaw = yaw;
        this.visible = visible;
        this.hasPosition = true;
        this.onGround = true;
    }
}
