/*
 * Sends a name, three sizes, a weight and a shade. The sizes travel as ints counted in eighths and
 * the shade as one byte in 0..63; the getters divide them back.
 */
package unnamed;

import org.apache.commons.lang3.Validate;

public class NamedEntry
implements Packet {
    private String name;
    private int sizeA;
    /**
     * Starts at Integer.MAX_VALUE, so a default-constructed entry holds that raw value until read
     * overwrites it.
     */
    private int sizeB = Integer.MAX_VALUE;
    private int sizeC;
    private float weight;
    private int shade;

    @Override
    public void read(PacketBuffer buf) {
        // Names longer than 256 characters are rejected on read.
        this.name = buf.readString(256);
        this.sizeA = buf.readInt();
        this.sizeB = buf.readInt();
        this.sizeC = buf.readInt();
        this.weight = buf.readFloat();
        this.shade = buf.readUnsignedByte();
    }

    @Override
    public void write(PacketBuffer buf) {
        buf.writeString(this.name);
        buf.writeInt(this.sizeA);
        buf.writeInt(this.sizeB);
        buf.writeInt(this.sizeC);
        buf.writeFloat(this.weight);
        buf.writeByte(this.shade);
    }

    public NamedEntry() {
    }

    public NamedEntry(String name, double sizeA, double sizeB, double sizeC, float weight, float shade) {
        // A null name stops construction with a NullPointerException.
        Validate.notNull(name, NameTable.strings[0x573 & 0x7b], new Object[0]);
        this.name = name;
        // Sizes are stored as fixed-point values in eighths; shade is scaled to 0..63.
        this.sizeA = (int)(sizeA * 8.0);
        // The cast truncates toward zero: 1.3 gives 10, which reads back as 1.25, and -1.3 gives
        // -10.
        this.sizeB = (int)(sizeB * 8.0);
        this.sizeC = (int)(sizeC * 8.0);
        this.weight = weight;
        // A shade of 0.5 gives (int)31.5 = 31, which reads back as about 0.492; a shade of 1.0
        // gives 63.
        this.shade = (int)(shade * 63.0f);
    }

    public String getName() {
        return this.name;
    }

    public double getSizeA() {
        return (float)this.sizeA / 8.0f;
    }

    public double getSizeB() {
        return (float)this.sizeB / 8.0f;
    }

    public double getSizeC() {
        return (float)this.sizeC / 8.0f;
    }

    public float getWeight() {
        return this.weight;
    }

    public float getShade() {
        return (float)this.shade / 63.0f;
    }

    @Override
    public void accept(PacketHandler visitor) {
        this.accept((PacketHandler2)visitor);
    }

    public void accept(PacketHandler2 handler) {
        handler.visit(this);
    }
}
