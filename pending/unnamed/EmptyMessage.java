package unnamed;

public class EmptyMessage
implements Packet {
    @Override
    public void writeTo(PacketBuffer buf) {
    }

    @Override
    public void readFrom(PacketBuffer buf) {
    }

    @Override
    public void accept(PacketHandler visitor) {
        this.accept((ScalarVisitor)visitor);
    }

    public void accept(ScalarVisitor visitor) {
        visitor.accept(this);
    }
}
