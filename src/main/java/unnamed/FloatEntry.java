/*
 * Carries a float and two ints, written as a float followed by two VarInts.
 */
package unnamed;

public class FloatEntry implements Packet {
    private float value;
    private int intA;
    private int intB;

    /**
     * Arguments arrive as value, intB, intA, but the wire order is intA then intB. read assigns in
     * that same order, so the pair round-trips unchanged.
     */
    public FloatEntry(float v, int intB, int intA) {
        this.value = v;
        this.intB = intB;
        this.intA = intA;
    }

    public FloatEntry() {

    }

    public float getValue() {
        return value;
    }

    public int getIntA() {
        return intA;
    }

    public int getIntB() {
        return intB;
    }

    @Override
    public void write(PacketBuffer buf) {
        buf.writeFloat(this.value);
        buf.writeVarInt(this.intA);
        buf.writeVarInt(this.intB);
    }

    @Override
    public void read(PacketBuffer buf) {
        this.value = buf.readFloat();
        this.intA = buf.readVarInt();
        this.intB = buf.readVarInt();
    }

    @Override
    public void accept(PacketHandler handler) { handle((PacketHandler2) handler); }

    public void handle(PacketHandler2 handler) { handler.visit((FloatEntry) this); }
}
