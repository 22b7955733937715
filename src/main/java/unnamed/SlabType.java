package unnamed;

import java.util.Locale;

/**
 * Which half of the block a single slab fills.
 */
public enum SlabType implements Named {
    TOP,
    BOTTOM;

    @Override
    public String getName() {
        return this.name().toLowerCase(Locale.ROOT);
    }
}
