/*
 * Holds one string value as a tag whose id is 8. It reads and writes the value through the
 * modified UTF-8 form of DataInput and DataOutput, and it charges each read against the byte
 * budget of a ReadContext. toString builds its text form lazily and caches it, which is why read
 * clears that cache. equals and hashCode combine the superclass result with the string value.
 */
package unnamed;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public class NbtString extends Tag {
    private String cachedText;
    private String value;

    @Override
    void read(DataInput input, int depth, ReadContext context) throws IOException {
        // Cleared first so that a reused tag cannot return text cached for its previous value.
        this.cachedText = null;
        // A fixed 288 is charged before the read and 16 per character after it, so a 10-character
        // string costs 288 + 160 = 448 in total.
        context.accountBytes(288L);
        this.value = input.readUTF();
        context.accountBytes(16 * this.value.length());
    }

    @Override
    public String toString() {
        if (this.cachedText == null) {
            // The text is built once: one pool string is replaced by another throughout the value,
            // the result is wrapped between two more pool strings, and it is kept until the next
            // read.
            final String escaped = this.value.replace(StringPool.strings[~0x6c57 & 0x236c], StringPool.strings[0x3e9 & 0x272d]);
            this.cachedText = StringPool.strings[0x32c & ~0x7cc7] + escaped + StringPool.strings[~0x5c55 & 0x338];
        }
        return this.cachedText;
    }

    @Override
    void write(DataOutput output) throws IOException {
        output.writeUTF(this.value);
    }

    @Override
    public String getString() {
        return this.value;
    }

    @Override
    public int hashCode() {
        // XORs the superclass hash with the string's hash, so two tags with equal strings produce
        // the same hash.
        return super.hashCode() ^this.value.hashCode();
    }

    @Override
    public boolean equals(final Object o) {
        if (!super.equals(o)) {
            return false;
        }
        final NbtString other = (NbtString)o;
        return (null == this.value && null == other.value) || (this.value != null && this.value.equals(other.value));
    }

    public NbtString(final String value) {
        // The value is assigned before the check, but the exception stops construction, so a null
        // string never reaches a usable tag.
        this.value = value;
        if (null == value) {
            throw new IllegalArgumentException(StringPool.strings[0x4b2f & 0x13a7]);
        }
    }

    @Override
    public Tag copy() {
        // Sharing the value is enough for a copy because Java strings are immutable.
        return new NbtString(this.value);
    }

    @Override
    public byte getId() {
        return 8;
    }

    public NbtString() {
        // The no-argument form starts from a fixed pool string, so this tag is never null-valued.
        this.value = StringTable.strings[0x1090 & 0x450];
    }

    @Override
    public boolean isEmpty() {
        // True only when the stored string has length zero.
        return this.value.isEmpty();
    }
}
