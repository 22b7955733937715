/*
 * Captures a painting's id, block position, facing and art key. They are serialized as a VarInt
 * id, the label string, a packed block position and a one-byte direction index.
 */
package unnamed;

public class ObjectRecord implements Packet {
    private String label;
    private int id;
    private GridVector position;
    private Direction state;

    public ObjectRecord(Painting co) {
        this.id = co.getEntityId();
        this.position = co.getPosition();
        this.state = co.facing;
        this.label = co.art.key;
    }

    public ObjectRecord() {
    }

    public String getLabel() { return this.label; }

    public int getId() {
        return this.id;
    }

    public GridVector getPosition() {
        return this.position;
    }

    public Direction getState() {
        return this.state;
    }

    @Override
    public void write(PacketBuffer buf) {
        buf.writeVarInt(this.id);
        buf.writeString(this.label);
        buf.writeBlockPos(this.position);
        // The facing travels as its index and read turns it back with Direction.byIndex, so the
        // two mappings must agree.
        buf.writeByte(this.state.getIndex());
    }

    @Override
    public void read(PacketBuffer buf) {
        this.id = buf.readVarInt();
        // The label length on read is capped at PaintingArt.MAX_LABEL_LENGTH.
        this.label = buf.readString(PaintingArt.MAX_LABEL_LENGTH);
        this.position = buf.readBlockPos();
        this.state = Direction.byIndex(buf.readUnsignedByte());
    }

    @Override
    public void accept(PacketHandler handler) {
        handle((PacketHandler2) handler);
    }

    public void handle(PacketHandler2 handler) {
        handler.visit((ObjectRecord) this);
    }
}
