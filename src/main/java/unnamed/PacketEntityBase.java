/*
 * Base for the entity movement packets. It holds position, yaw, speed and two flags, but its own
 * read and write carry only the visible flag, as one unsigned byte. Subclasses write their extra
 * fields first and then call super.write, and they read in the same order, so the flag byte comes
 * last. hasPosition and onGround are not written by any shown read or write; they come from
 * constructors or setOnGround.
 */
package unnamed;

public class PacketEntityBase implements Packet {
    protected double x;
    protected double z;
    protected float yaw;
    protected boolean hasPosition;
    protected boolean onGround;
    protected float speed;
    protected double y;
    protected boolean visible;
    
    @Override
    public void read(final PacketBuffer buf) {
        // Any nonzero byte reads as true, so a 2 gives visible, while write emits only 0 or 1.
        this.visible = (buf.readUnsignedByte() != 0);
    }
    
    public double getX() {
        return this.x;
    }
    
    public PacketEntityBase(final boolean visible) {
        this.visible = visible;
    }
    
    public double getY() {
        return this.y;
    }
    
    /**
     * Subclasses dispatch through this method as well, so the handler always receives the
     * PacketEntityBase overload and has to tell the subclasses apart itself.
     */
    public void handle(final ClientPacketHandler clientPacketHandler) {
        clientPacketHandler.handle(this);
    }
    
    public float getYaw() {
        return this.yaw;
    }
    
    @Override
    public void accept(final PacketHandler packetHandler) {
        this.handle((ClientPacketHandler)packetHandler);
    }
    
    public void setOnGround(final boolean onGround) {
        this.onGround = onGround;
    }
    
    @Override
    public void write(final PacketBuffer buf) {
        buf.writeByte(this.visible ? 1 : 0);
    }
    
    public boolean hasPosition() {
        return this.hasPosition;
    }
    
    public double getZ() {
        return this.z;
    }
    
    public float getSpeed() {
        return this.speed;
    }
    
    public boolean isOnGround() {
        return this.onGround;
    }
    
    public boolean isVisible() {
        return this.visible;
    }
    
    public PacketEntityBase() {
    }
}
