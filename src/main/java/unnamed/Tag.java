package unnamed;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

/**
 * Base of the binary tag tree used for saves and packets. Each kind has a one-byte id (0 end,
 * 1 byte, 2 short, 3 int, 4 long, 5 float, 6 double, 7 byte array, 8 string, 9 list, 10 compound,
 * 11 int array); write and read handle only the payload, the id and name are written by the
 * enclosing compound or file.
 */
public abstract class Tag {
    /**
     * Names of the kinds by id, for crash reports.
     */
    public static final String[] typeNames = new String[12];

    abstract void write(DataOutput output) throws IOException;

    /**
     * depth is the nesting level, context the read budget.
     */
    abstract void read(DataInput input, int depth, ReadContext context) throws IOException;

    @Override
    public abstract String toString();

    public abstract byte getId();

    /**
     * A deep copy.
     */
    public abstract Tag copy();

    public boolean isEmpty() {
        return false;
    }

    /**
     * The text this tag stands for: a string tag gives its value, every other kind its text form.
     */
    public String getString() {
        return this.toString();
    }

    /**
     * A new, empty tag of the given kind; null for an unknown id.
     */
    protected static Tag createTag(byte id) {
        switch (id) {
            case 0:
                return new EndTag();
            case 1:
                return new ByteTag();
            case 2:
                return new ShortTag();
            case 3:
                return new IntTag();
            case 4:
                return new LongTag();
            case 5:
                return new FloatTag();
            case 6:
                return new DoubleTag();
            case 7:
                return new ByteArrayTag();
            case 8:
                return new NbtString();
            case 9:
                return new ListTag();
            case 10:
                return new CompoundTag();
            case 11:
                return new IntArrayTag(new int[0]);
            default:
                return null;
        }
    }

    /**
     * Only the kind is compared here; subclasses compare their values after this check, which
     * makes their casts safe.
     */
    @Override
    public boolean equals(Object other) {
        return other instanceof Tag && this.getId() == ((Tag)other).getId();
    }

    @Override
    public int hashCode() {
        return this.getId();
    }

    static {
        for (byte id = 0; id < typeNames.length; ++id) {
            typeNames[id] = createTag(id).getClass().getSimpleName();
        }
    }
}
