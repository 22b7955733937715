package unnamed;

import java.util.EnumSet;
import java.util.Set;

/**
 * Which parts of a teleport are offsets from the player's current position and rotation rather
 * than absolute values. Sent as one byte, one bit per flag in declaration order.
 */
public enum RelativeFlag
{
    X,
    Y,
    Z,
    Y_ROT,
    X_ROT;

    private int getMask()
    {
        return 1 << this.ordinal();
    }

    private boolean isSet(int bits)
    {
        return (bits & this.getMask()) == this.getMask();
    }

    public static Set<RelativeFlag> unpack(int bits)
    {
        Set<RelativeFlag> set = EnumSet.noneOf(RelativeFlag.class);

        for (RelativeFlag flag : values())
        {
            if (flag.isSet(bits))
            {
                set.add(flag);
            }
        }

        return set;
    }

    public static int pack(Set<RelativeFlag> flags)
    {
        int bits = 0;

        for (RelativeFlag flag : flags)
        {
            bits |= flag.getMask();
        }

        return bits;
    }
}
