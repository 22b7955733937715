/*
 * Sends a kind and then only the fields that kind needs: a text component for PAYLOAD and
 * SUBTITLE, three ints for VALUES, and nothing more for any other kind. read applies the same
 * tests, so the two sides stay in step.
 */
package unnamed;

public class TypedPayload
implements Packet {
    private PayloadKind kind;
    private TextComponent payload;
    private int valueA;
    private int valueB;
    private int valueC;

    @Override
    public void accept(PacketHandler visitor) {
        this.accept((PacketHandler2)visitor);
    }

    public void accept(PacketHandler2 handler) {
        handler.visit(this);
    }

    public int getValueA() {
        return this.valueA;
    }

    public int getValueB() {
        return this.valueB;
    }

    public int getValueC() {
        return this.valueC;
    }

    public PayloadKind getKind() {
        return this.kind;
    }

    public TextComponent getPayload() {
        return this.payload;
    }

    @Override
    public void write(PacketBuffer buf) {
        // Kinds outside these branches send the enum alone.
        buf.writeEnum(this.kind);
        if (this.kind == PayloadKind.PAYLOAD || this.kind == PayloadKind.SUBTITLE) {
            buf.writeTextComponent(this.payload);
        }
        if (this.kind == PayloadKind.VALUES) {
            buf.writeInt(this.valueA);
            buf.writeInt(this.valueB);
            buf.writeInt(this.valueC);
        }
    }

    @Override
    public void read(PacketBuffer buf) {
        // Fields that this kind does not read keep their current values, which are 0 and null on a
        // new instance.
        this.kind = buf.readEnum(PayloadKind.class);
        if (this.kind == PayloadKind.PAYLOAD || this.kind == PayloadKind.SUBTITLE) {
            this.payload = buf.readTextComponent();
        }
        if (this.kind == PayloadKind.VALUES) {
            this.valueA = buf.readInt();
            this.valueB = buf.readInt();
            this.valueC = buf.readInt();
        }
    }

    public TypedPayload() {
    }

    public TypedPayload(PayloadKind kind, TextComponent payload, int valueA, int valueB, int valueC) {
        this.kind = kind;
        this.payload = payload;
        this.valueA = valueA;
        this.valueB = valueB;
        this.valueC = valueC;
    }

    public TypedPayload(PayloadKind kind, TextComponent payload) {
        // The three values default to -1 here.
        this(kind, payload, -1, -1, -1);
    }

    public TypedPayload(int valueA, int valueB, int valueC) {
        // Uses VALUES with no payload, so only the three ints are sent.
        this(PayloadKind.VALUES, null, valueA, valueB, valueC);
    }
}
