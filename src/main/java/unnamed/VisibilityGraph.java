package unnamed;

import java.util.BitSet;
import java.util.Set;

/**
 * Defines the set of visibility between the faces of a chunk render. This is basically the culling
 * information for top level chunk culling.
 */
public class VisibilityGraph {

    /** Face-to-face visibility bits, indexed by {@code from + to * directionCount}. */
    private final BitSet visibility = new BitSet(directionCount * directionCount);

    /** Number of directions in scope for visibility. This is used to calculate the bit indices. */
    private static final int directionCount = Direction.VALUES.length;

    /**
     * Sets visibility between the two faces, in both directions.
     * @param from Directional face of the initial visibility.
     * @param face Directional face of the destination visibility.
     * @param visible True if visible, false for non-visible.
     */
    public void setVisible(Direction from, Direction face, boolean visible) {
        // Sets both index orders so the graph stays symmetric. With 6 directions, (1,4) writes
        // bits 25 and 10.
        this.visibility.set(from.ordinal() + face.ordinal() * directionCount, visible);
        this.visibility.set(face.ordinal() + from.ordinal() * directionCount, visible);
    }

    public void setAll(boolean visible) {
        // BitSet.size() may exceed 36, so this can set extra bits; isVisible never reads them.
        this.visibility.set(0, this.visibility.size(), visible);
    }

    /**
     * Checks if the two faces are visible to each other.
     * @param from Directional face of the initial visibility.
     * @param to Directional face of the destination visibility.
     * @return If the from-to face visibilities are visible.
     */
    public boolean isVisible(Direction from, Direction to) {
        return this.visibility.get(from.ordinal() + to.ordinal() * directionCount);
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append(' ');

        for(Direction direction : Direction.values()) {
            builder.append(' ').append(direction.toString().toUpperCase().charAt(0));
        }

        builder.append('\n');

        for(Direction direction1 : Direction.values()) {
            builder.append(direction1.toString().toUpperCase().charAt(0));

            for(Direction direction2 : Direction.values()) {
                if (direction1 == direction2) {
                    // Diagonal cells use a fixed table string instead of a Y/n flag.
                    builder.append(StringTable2.strings[0x16D & 0xFEF]);
                } else {
                    boolean flag = this.isVisible(direction1, direction2);
                    builder.append(' ').append(flag ? 'Y' : 'n');
                }
            }

            builder.append('\n');
        }

        return builder.toString();
    }

    /**
     * Every pair in the set, including a face with itself, becomes mutually visible.
     */
    public void setAllVisible(Set<Direction> set) {
        for(Direction direction : set) {
            for(Direction direction1 : set) {
                this.setVisible(direction, direction1, true);
            }
        }
    }
}
