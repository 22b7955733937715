package unnamed;

/**
 * A tag holding one number, readable as any primitive type. The narrowing rules are those of
 * each kind.
 */
public abstract class NumericTag extends Tag {
    protected NumericTag() {
    }

    public abstract long asLong();

    public abstract int asInt();

    public abstract short asShort();

    public abstract byte asByte();

    public abstract double asDouble();

    public abstract float asFloat();
}
