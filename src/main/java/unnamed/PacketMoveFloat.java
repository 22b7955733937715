/*
 * Carries speed and yaw as floats, followed by the inherited visible byte. Both constructors set
 * hasPosition to true, while x, y and z stay zero and onGround stays false.
 */
package unnamed;

public class PacketMoveFloat extends PacketEntityBase {
    public PacketMoveFloat() {
        this.hasPosition = true;
    }
    
    @Override
    public void read(final PacketBuffer buf) {
        this.speed = buf.readFloat();
        this.yaw = buf.readFloat();
        // The base byte is read after the two floats, mirroring write.
        super.read(buf);
    }
    
    @Override
    public void write(final PacketBuffer buf) {
        buf.writeFloat(this.speed);
        buf.writeFloat(this.yaw);
        super.write(buf);
    }
    
    public PacketMoveFloat(final float speed, final float yaw, final boolean visible) {
        this.speed = speed;
        this.yaw = yaw;
        this.visible = visible;
        this.hasPosition = true;
    }
    
    @Override
    public void accept(final PacketHandler packetHandler) {
        super.handle((ClientPacketHandler)packetHandler);
    }
}
