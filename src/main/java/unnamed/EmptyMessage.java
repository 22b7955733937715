/*
 * Message with no body: read and write do nothing, and dispatch goes to a ScalarVisitor, throwing
 * ClassCastException for any other handler.
 */
package unnamed;

public class EmptyMessage
implements Packet {
    @Override
    public void write(PacketBuffer buf) {
    }

    @Override
    public void read(PacketBuffer buf) {
    }

    @Override
    public void accept(PacketHandler visitor) {
        this.accept((ScalarVisitor)visitor);
    }

    public void accept(ScalarVisitor visitor) {
        visitor.accept(this);
    }
}
