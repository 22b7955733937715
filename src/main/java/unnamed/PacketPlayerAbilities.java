/*
 * Sends the walk speed and the fly speed, then packs two booleans into one flags byte for
 * ClientPacketHandler. creative uses bit value 1 and flying uses bit value 2, so a player who is
 * both writes 3, and reading 3 sets both back to true.
 */
package unnamed;

public class PacketPlayerAbilities implements Packet {
    private boolean flying;
    private float flySpeed;
    private float walkSpeed;
    private boolean creative;
    
    public void handle(final ClientPacketHandler clientPacketHandler) {
        clientPacketHandler.handle(this);
    }
    
    @Override
    public void accept(final PacketHandler packetHandler) {
        this.handle((ClientPacketHandler)packetHandler);
    }
    
    public boolean isCreative() {
        return this.creative;
    }
    
    public PacketPlayerAbilities(final float walkSpeed, final float flySpeed, final boolean creative, final boolean flying) {
        this.walkSpeed = walkSpeed;
        this.flySpeed = flySpeed;
        this.creative = creative;
        this.flying = flying;
    }
    
    @Override
    public void write(final PacketBuffer buf) {
        buf.writeFloat(this.walkSpeed);
        buf.writeFloat(this.flySpeed);
        // Starts at 0x B0 ^ 0xB0, which is 0, so a flag that is unset leaves its bit clear.
        byte b = (byte)(0xB0 ^ 0xB0);
        if (this.creative) {
            // 0x5 ^ 0x4 is 1, the creative bit.
            b |= 0x5 ^ 0x4;
        }
        if (this.flying) {
            b |= 2;
        }
        buf.writeByte(b);
    }
    
    public float getWalkSpeed() {
        return this.walkSpeed;
    }
    
    public float getFlySpeed() {
        return this.flySpeed;
    }
    
    @Override
    public void read(final PacketBuffer buf) {
        // Must follow the same order as write: two floats and then the flags byte.
        this.walkSpeed = buf.readFloat();
        this.flySpeed = buf.readFloat();
        final byte b = buf.readByte();
        // The masks are 0xA1 ^ 0xA0 = 1 and 0x18 ^ 0x1A = 2. After int promotion, b & mask is 0 or
        // the mask itself, so the test > 0 holds even when the byte is negative.
        this.creative = ((b & (0xA1 ^ 0xA0)) > 0);
        this.flying = ((b & (0x18 ^ 0x1A)) > 0);
    }
    
    public PacketPlayerAbilities() {
    }
    
    public boolean isFlying() {
        return this.flying;
    }
}
