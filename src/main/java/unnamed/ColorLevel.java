/*
 * Sends a level as one byte and a scale as a float, and reads them back in the same order.
 */
package unnamed;

public class ColorLevel
implements Packet {
    private int level;
    private float scale;
    public static final String[] LABELS = new String[]{ClientStringTable.strings[0x1e & 0x41d]};

    @Override
    public void write(PacketBuffer buf) {
        buf.writeByte(this.level);
        buf.writeFloat(this.scale);
    }

    @Override
    public void read(PacketBuffer buf) {
        // The level is read as unsigned, so it comes back in 0..255. writeByte keeps only the low
        // eight bits, so 256 would arrive as 0.
        this.level = buf.readUnsignedByte();
        this.scale = buf.readFloat();
    }

    @Override
    public void accept(PacketHandler visitor) {
        this.accept((PacketHandler2)visitor);
    }

    public void accept(PacketHandler2 handler) {
        handler.visit(this);
    }

    public ColorLevel() {
    }

    public ColorLevel(int level, float scale) {
        this.level = level;
        this.scale = scale;
    }

    public int getLevel() {
        return this.level;
    }

    public float getScale() {
        return this.scale;
    }
}
