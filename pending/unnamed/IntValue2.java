package unnamed;

public class IntValue2
implements Packet {
    private int index;

    @Override
    public void accept(PacketHandler visitor) {
        this.accept((PacketHandler)visitor);
    }

    @Override
    public void readFrom(PacketBuffer buf) {
        this.index = buf.readVarInt();
    }

    @Override
    public void writeTo(PacketBuffer buf) {
        buf.writeVarInt(this.index);
    }

    public void accept(PacketHandler handler) {
        handler.accept(this);
    }

    public int getIndex() {
        return this.index;
    }
}
