/*
 * Carries one long, written as eight bytes, and dispatches to a ScalarVisitor. The default
 * constructor leaves the value at 0 until read sets it.
 */
package unnamed;

public class LongValue
implements Packet {
    private long value;

    @Override
    public void write(PacketBuffer buf) {
        buf.writeLong(this.value);
    }

    @Override
    public void read(PacketBuffer buf) {
        this.value = buf.readLong();
    }

    @Override
    public void accept(PacketHandler visitor) {
        this.accept((ScalarVisitor)visitor);
    }

    public LongValue() {
    }

    public LongValue(long value) {
        this.value = value;
    }

    public void accept(ScalarVisitor visitor) {
        visitor.accept(this);
    }

    public long getValue() {
        return this.value;
    }
}
