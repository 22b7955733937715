package unnamed;

import java.util.Locale;

/**
 * The upper or lower block of something two blocks tall (doors, two-block plants) or of a trapdoor's cell.
 */
public enum BlockHalf implements Named {
    UPPER,
    LOWER;

    @Override
    public String getName() {
        return this.name().toLowerCase(Locale.ROOT);
    }
}
