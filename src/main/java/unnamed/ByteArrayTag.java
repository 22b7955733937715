package unnamed;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.Arrays;

/**
 * A length-prefixed array of bytes.
 */
public class ByteArrayTag extends Tag {
    private byte[] data;

    ByteArrayTag() {
    }

    /**
     * The array is stored without copying, so callers share it with this tag.
     */
    public ByteArrayTag(byte[] data) {
        this.data = data;
    }

    @Override
    void write(DataOutput output) throws IOException {
        output.writeInt(this.data.length);
        output.write(this.data);
    }

    @Override
    void read(DataInput input, int depth, ReadContext context) throws IOException {
        context.accountBytes(192L);
        int length = input.readInt();
        if (length < 0) {
            throw new RuntimeException("Negative byte array length: " + length);
        }
        // Charged before allocating, 8 per element, so an oversized length hits the budget first.
        context.accountBytes(8L * length);
        this.data = new byte[length];
        input.readFully(this.data);
    }

    @Override
    public byte getId() {
        return (byte)7;
    }

    /**
     * Only the length is shown, in brackets.
     */
    @Override
    public String toString() {
        return "[" + this.data.length + " bytes]";
    }

    @Override
    public Tag copy() {
        byte[] copy = new byte[this.data.length];
        System.arraycopy(this.data, 0, copy, 0, this.data.length);
        return new ByteArrayTag(copy);
    }

    @Override
    public boolean equals(Object other) {
        return super.equals(other) && Arrays.equals(this.data, ((ByteArrayTag)other).data);
    }

    @Override
    public int hashCode() {
        return super.hashCode() ^ Arrays.hashCode(this.data);
    }

    /**
     * Returns the internal array; writes to it change this tag.
     */
    public byte[] getArray() {
        return this.data;
    }
}
