package unnamed;

public class TexturePair
implements Packet {
    private TextComponent first;
    private TextComponent second;

    @Override
    public void readFrom(PacketBuffer buf) {
        this.first = buf.readTextComponent();
        this.second = buf.readTextComponent();
    }

    @Override
    public void writeTo(PacketBuffer buf) {
        buf.writeTextComponent(this.first);
        buf.writeTextComponent(this.second);
    }

    public TextComponent getFirst() {
        return this.first;
    }

    public TextComponent getSecond() {
        return this.second;
    }

    public TexturePair() {
    }

    public TexturePair(TextComponent first) {
        this.first = first;
    }

    @Override
    public void accept(PacketHandler visitor) {
        this.accept((PacketHandler)visitor);
    }

    public void accept(PacketHandler handler) {
        handler.accept(this);
    }
}
