/*
 * Carries a slot change to ClientPacketHandler: a type, a slot id, a count, a short state, a
 * window id and an ItemStack. write and read use that same fixed order. type, count and windowId
 * each travel through a byte call, and slotId through a short call. The stack is copied when the
 * packet is built.
 */
package unnamed;

public class PacketSetSlot implements Packet {
    private int slotId;
    private int windowId;
    private short state;
    private ItemStack item;
    private int type;
    private int count;
    
    public int getWindowId() {
        return this.windowId;
    }
    
    @Override
    public void write(final PacketBuffer buf) {
        // Wire order: type, slotId, count, state, windowId, item. read must match it.
        buf.writeByte(this.type);
        buf.writeShort(this.slotId);
        buf.writeByte(this.count);
        buf.writeShort(this.state);
        buf.writeByte(this.windowId);
        buf.writeItemStack(this.item);
    }
    
    public ItemStack getItem() {
        return this.item;
    }
    
    @Override
    public void read(final PacketBuffer buf) {
        this.type = buf.readByte();
        this.slotId = buf.readShort();
        this.count = buf.readByte();
        this.state = buf.readShort();
        this.windowId = buf.readByte();
        this.item = buf.readItemStack();
    }
    
    public PacketSetSlot() {
    }
    
    public int getSlotId() {
        return this.slotId;
    }
    
    /**
     * The parameter order (type, slotId, count, windowId, itemStack, state) differs from the wire
     * order, so callers must follow this signature rather than the field layout.
     */
    public PacketSetSlot(final int type, final int slotId, final int count, final int windowId, final ItemStack itemStack, final short state) {
        this.type = type;
        this.slotId = slotId;
        this.count = count;
        // A null stack stays null, and any other stack is copied so the packet does not share the
        // caller's instance.
        this.item = ((itemStack != null) ? itemStack.copy() : null);
        this.state = state;
        this.windowId = windowId;
    }
    
    public short getState() {
        return this.state;
    }
    
    public int getType() {
        return this.type;
    }
    
    @Override
    public void accept(final PacketHandler packetHandler) {
        this.handle((ClientPacketHandler)packetHandler);
    }
    
    public int getCount() {
        return this.count;
    }
    
    public void handle(final ClientPacketHandler clientPacketHandler) {
        clientPacketHandler.handle(this);
    }
}
