/*
 * Movement packet that carries x, y and z as doubles, followed by the base class's visible byte.
 * Both constructors set onGround to true and leave hasPosition false, with yaw and speed at zero.
 */
package unnamed;

public class PacketMoveDouble extends PacketEntityBase {
    public PacketMoveDouble(final double x, final double y, final double z, final boolean visible) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.visible = visible;
        this.onGround = true;
    }
    
    @Override
    public void write(final PacketBuffer buf) {
        buf.writeDouble(this.x);
        buf.writeDouble(this.y);
        buf.writeDouble(this.z);
        // Calls super.write last so that the flag byte follows the coordinates, the same order
        // read expects.
        super.write(buf);
    }
    
    @Override
    public void read(final PacketBuffer buf) {
        this.x = buf.readDouble();
        this.y = buf.readDouble();
        this.z = buf.readDouble();
        super.read(buf);
    }
    
    public PacketMoveDouble() {
        this.onGround = true;
    }
    
    @Override
    public void accept(final PacketHandler packetHandler) {
        // Goes through the base class's handle, so the handler receives the PacketEntityBase
        // overload.
        super.handle((ClientPacketHandler)packetHandler);
    }
}
