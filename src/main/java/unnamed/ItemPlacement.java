/*
 * Pairs an entity id with a block position and a level, sent as a varint, a block position and one
 * byte, in that order.
 */
package unnamed;

public class ItemPlacement
implements Packet {
    private int entityId;
    private int level;
    private GridVector position;

    @Override
    public void write(PacketBuffer buf) {
        buf.writeVarInt(this.entityId);
        buf.writeBlockPos(this.position);
        buf.writeByte(this.level);
    }

    @Override
    public void read(PacketBuffer buf) {
        this.entityId = buf.readVarInt();
        this.position = buf.readBlockPos();
        // The level is read as unsigned, so only 0..255 round-trips; writeByte drops any higher
        // bits.
        this.level = buf.readUnsignedByte();
    }

    @Override
    public void accept(PacketHandler visitor) {
        this.accept((PacketHandler2)visitor);
    }

    public void accept(PacketHandler2 handler) {
        handler.visit(this);
    }

    public ItemPlacement() {
    }

    /**
     * Arguments are stored as given, so the position object is shared with the caller.
     */
    public ItemPlacement(int entityId, GridVector position, int level) {
        this.entityId = entityId;
        this.position = position;
        this.level = level;
    }

    public int getEntityId() {
        return this.entityId;
    }

    public GridVector getPosition() {
        return this.position;
    }

    public int getLevel() {
        return this.level;
    }
}
