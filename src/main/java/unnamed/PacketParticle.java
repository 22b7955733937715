/*
 * Describes an item effect at a block position, carrying a target, a count, an ItemStack and three
 * color components. The colors are floats in memory but travel as one byte each, scaled by 16, so
 * they keep a precision of 1/16. For example, red 0.5 is written as 8 and read back as 0.5, while
 * 0.53 becomes (int)8.48 = 8 and also reads back as 0.5. The item is copied when the packet is
 * built, so later changes to the caller's stack do not reach the packet.
 */
package unnamed;

public class PacketParticle implements Packet {
    private int count;
    private float red;
    private GridVector target;
    private static final GridVector defaultTarget;
    private float green;
    private ItemStack item;
    private float blue;
    
    public float getRed() {
        return this.red;
    }
    
    public float getGreen() {
        return this.green;
    }
    
    public int getCount() {
        return this.count;
    }
    
    @Override
    public void write(final PacketBuffer buf) {
        buf.writeBlockPos(this.target);
        // Written as one byte and read back unsigned, so the counts that round-trip lie in 0 to
        // 255.
        buf.writeByte(this.count);
        buf.writeItemStack(this.item);
        // The cast truncates toward zero. Because read uses unsigned bytes, the colors it produces
        // lie between 0 and 255 / 16 = 15.9375.
        buf.writeByte((int)(this.red * 16.0f));
        buf.writeByte((int)(this.green * 16.0f));
        buf.writeByte((int)(this.blue * 16.0f));
    }
    
    public ItemStack getItem() {
        return this.item;
    }
    
    public GridVector getTarget() {
        return this.target;
    }
    
    @Override
    public void accept(final PacketHandler packetHandler) {
        this.handle((ClientPacketHandler)packetHandler);
    }
    
    public PacketParticle(final ItemStack item) {
        // Uses the shared target (-1, -1, -1), a count of 0x8A ^ 0x75 = 255 and all three colors
        // at 0.
        this(PacketParticle.defaultTarget, 0x8A ^ 0x75, item, 0.0f, 0.0f, 0.0f);
    }
    
    public void handle(final ClientPacketHandler clientPacketHandler) {
        clientPacketHandler.handle(this);
    }
    
    public PacketParticle(final GridVector target, final int count, final ItemStack itemStack, final float red, final float green, final float blue) {
        this.target = target;
        this.count = count;
        // A null stack stays null, and any other stack is copied so the packet owns its own
        // instance.
        this.item = ((itemStack != null) ? itemStack.copy() : null);
        this.red = red;
        this.green = green;
        this.blue = blue;
    }
    
    @Override
    public void read(final PacketBuffer buf) {
        this.target = buf.readBlockPos();
        this.count = buf.readUnsignedByte();
        this.item = buf.readItemStack();
        this.red = buf.readUnsignedByte() / 16.0f;
        this.green = buf.readUnsignedByte() / 16.0f;
        this.blue = buf.readUnsignedByte() / 16.0f;
    }
    
    public float getBlue() {
        return this.blue;
    }
    
    public PacketParticle() {
    }
    
    static {
        // A single instance shared by every packet built with the one-argument constructor.
        defaultTarget = new GridVector(-1, -1, -1);
    }
}
