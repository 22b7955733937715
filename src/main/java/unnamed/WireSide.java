package unnamed;

import java.util.Locale;

/**
 * How redstone wire runs toward one side: up the neighbouring block, along the side, or not at all.
 */
public enum WireSide implements Named {
    UP,
    SIDE,
    NONE;

    @Override
    public String getName() {
        return this.name().toLowerCase(Locale.ROOT);
    }
}
