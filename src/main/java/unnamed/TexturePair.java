/*
 * Sends two text components in order, first then second.
 */
package unnamed;

public class TexturePair
implements Packet {
    private TextComponent first;
    private TextComponent second;

    @Override
    public void read(PacketBuffer buf) {
        // Fills both components in the same order that write sends them.
        this.first = buf.readTextComponent();
        this.second = buf.readTextComponent();
    }

    @Override
    public void write(PacketBuffer buf) {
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

    /**
     * Only first is set; second stays null.
     */
    public TexturePair(TextComponent first) {
        this.first = first;
    }

    @Override
    public void accept(PacketHandler visitor) {
        this.accept((PacketHandler2)visitor);
    }

    public void accept(PacketHandler2 handler) {
        handler.visit(this);
    }
}
