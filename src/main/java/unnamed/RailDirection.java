package unnamed;

import java.util.Locale;

/**
 * The ten shapes of a rail: two straight, four sloped (rising towards the named side) and four
 * curves. The metadata is the declaration order.
 */
public enum RailDirection implements Named {
    NORTH_SOUTH,
    EAST_WEST,
    ASCENDING_EAST,
    ASCENDING_WEST,
    ASCENDING_NORTH,
    ASCENDING_SOUTH,
    SOUTH_EAST,
    SOUTH_WEST,
    NORTH_WEST,
    NORTH_EAST;

    private static final RailDirection[] BY_METADATA = values();

    public int getMetadata() {
        return this.ordinal();
    }

    public boolean isAscending() {
        return this == ASCENDING_NORTH || this == ASCENDING_EAST || this == ASCENDING_SOUTH || this == ASCENDING_WEST;
    }

    @Override
    public String getName() {
        return this.name().toLowerCase(Locale.ROOT);
    }

    /**
     * Metadata outside 0..9 gives NORTH_SOUTH.
     */
    public static RailDirection fromMeta(int meta) {
        if (meta < 0 || meta >= BY_METADATA.length) {
            meta = 0;
        }
        return BY_METADATA[meta];
    }
}
