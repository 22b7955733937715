package unnamed;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

/**
 * One signed byte; booleans are stored as 0 or 1 in this kind.
 */
public class ByteTag extends NumericTag {
    private byte value;

    ByteTag() {
    }

    public ByteTag(byte value) {
        this.value = value;
    }

    @Override
    void write(DataOutput output) throws IOException {
        output.writeByte(this.value);
    }

    @Override
    void read(DataInput input, int depth, ReadContext context) throws IOException {
        context.accountBytes(72L);
        this.value = input.readByte();
    }

    @Override
    public byte getId() {
        return (byte)1;
    }

    /**
     * The value with a 'b' suffix, the form NbtParser reads back as a byte.
     */
    @Override
    public String toString() {
        return "" + this.value + 'b';
    }

    @Override
    public Tag copy() {
        return new ByteTag(this.value);
    }

    @Override
    public boolean equals(Object other) {
        return super.equals(other) && this.value == ((ByteTag)other).value;
    }

    @Override
    public int hashCode() {
        return super.hashCode() ^ this.value;
    }

    @Override
    public long asLong() {
        return (long)this.value;
    }

    @Override
    public int asInt() {
        return this.value;
    }

    @Override
    public short asShort() {
        return (short)this.value;
    }

    @Override
    public byte asByte() {
        return this.value;
    }

    @Override
    public double asDouble() {
        return (double)this.value;
    }

    @Override
    public float asFloat() {
        return (float)this.value;
    }
}
