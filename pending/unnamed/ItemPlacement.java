package unnamed;

public class ItemPlacement
implements Packet {
    private int entityId;
    private int level;
    private GridVector position;

    @Override
    public void writeTo(PacketBuffer buf) {
        buf.writeVarInt(this.entityId);
        buf.writeBlockPos(this.position);
        buf.writeByte(this.level);
    }

    @Override
    public void readFrom(PacketBuffer buf) {
        this.entityId = buf.readVarInt();
        this.position = buf.readBlockPos();
        this.level = buf.readUnsignedByte();
    }

    @Override
    public void accept(PacketHandler visitor) {
        this.accept((PacketHandler)visitor);
    }

    public void accept(PacketHandler handler) {
        handler.accept(this);
    }

    public ItemPlacement() {
    }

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
