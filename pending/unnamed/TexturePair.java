package unnamed;

public class TexturePair
implements Packet {
    private NbtCompound first;
    private NbtCompound second;

    @Override
    public void readFrom(PacketBuffer buf) {
        this.first = buf.readNbt();
        this.second = buf.readNbt();
    }

    @Override
    public void writeTo(PacketBuffer buf) {
        buf.writeNbt(this.first);
        buf.writeNbt(this.second);
    }

    public NbtCompound getFirst() {
        return this.first;
    }

    public NbtCompound getSecond() {
        return this.second;
    }

    public TexturePair() {
    }

    public TexturePair(NbtCompound first) {
        this.first = first;
    }

    @Override
    public void accept(PacketVisitor visitor) {
        this.accept((PacketHandler)visitor);
    }

    public void accept(PacketHandler handler) {
        handler.accept(this);
    }
}
