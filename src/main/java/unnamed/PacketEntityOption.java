/*
 * Carries an AbilityType, a block position and a Direction to ClientPacketHandler, read and
 * written in that order.
 */
package unnamed;

public class PacketEntityOption implements Packet {
    private AbilityType type;
    private GridVector target;
    private Direction mode;
    
    public PacketEntityOption() {
    }
    
    @Override
    public void read(final PacketBuffer buf) {
        this.type = buf.readEnum(AbilityType.class);
        this.target = buf.readBlockPos();
        // The direction travels as its index in one unsigned byte and is turned back into a
        // Direction through byIndex.
        this.mode = Direction.byIndex(buf.readUnsignedByte());
    }
    
    public GridVector getTarget() {
        return this.target;
    }
    
    public PacketEntityOption(final AbilityType type, final GridVector pos, final Direction facing) {
        this.type = type;
        this.target = pos;
        this.mode = facing;
    }
    
    @Override
    public void write(final PacketBuffer buf) {
        buf.writeEnum(this.type);
        buf.writeBlockPos(this.target);
        // Writes the direction's index, which is the same value read passes to Direction.byIndex.
        buf.writeByte(this.mode.getIndex());
    }
    
    @Override
    public void accept(final PacketHandler packetHandler) {
        this.handle((ClientPacketHandler)packetHandler);
    }
    
    public AbilityType getType() {
        return this.type;
    }
    
    public void handle(final ClientPacketHandler clientPacketHandler) {
        clientPacketHandler.handle(this);
    }
    
    public Direction getMode() {
        return this.mode;
    }
}
