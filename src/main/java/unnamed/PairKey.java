/*
 * Holds an immutable pairing of a HoverAction and a TextComponent for use as a value key. equals
 * compares first by reference and second by value, null-aware; hashCode mixes both with multiplier
 * 31, and a null second counts as 0.
 */
package unnamed;

public class PairKey {

    private final HoverAction first;
    private final TextComponent second;

    @Override
    public String toString() {
        return StringTable.strings[0x613b & 0xdda] + first + NameTable.strings[0x1960 & ~0x7f97] + second + '\'' + '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        PairKey other = (PairKey) o;

        // first is compared by reference, so only the same HoverAction instance matches.
        if (first != other.first) return false;
        if (second != null) {
            if (!second.equals(other.second)) return false;
        } else if (other.second != null) return false;

        return true;
    }

    public HoverAction getFirst() {
        return first;
    }

    public PairKey(HoverAction first, TextComponent second) {
        this.first = first;
        this.second = second;
    }

    public TextComponent getSecond() {
        return second;
    }

    @Override
    public int hashCode() {
        int result = first.hashCode();
        result = 31 * result + (second != null ? second.hashCode() : 0);
        return result;
    }
}
