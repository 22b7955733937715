/*
 * Carries one varint index and requires a PacketHandler2 for dispatch. With only the default
 * constructor, the index is 0 until read fills it.
 */
package unnamed;

public class IntValue2
implements Packet {
    private int index;

    @Override
    public void accept(PacketHandler visitor) {
        this.accept((PacketHandler2)visitor);
    }

    @Override
    public void read(PacketBuffer buf) {
        this.index = buf.readVarInt();
    }

    @Override
    public void write(PacketBuffer buf) {
        buf.writeVarInt(this.index);
    }

    public void accept(PacketHandler2 handler) {
        handler.visit(this);
    }

    public int getIndex() {
        return this.index;
    }
}
