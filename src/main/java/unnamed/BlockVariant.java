package unnamed;

import java.util.Locale;

/**
 * The variants of the quartz block, by metadata: plain, the alternate pattern, and the pillar
 * standing along each axis.
 */
public enum BlockVariant implements Named {
    NORMAL,
    ALTERNATE,
    Y_AXIS,
    X_AXIS,
    Z_AXIS;

    private static final BlockVariant[] BY_METADATA = values();

    public int getMetadata() {
        return this.ordinal();
    }

    @Override
    public String getName() {
        return this.name().toLowerCase(Locale.ROOT);
    }

    /**
     * Metadata outside the variants gives NORMAL.
     */
    public static BlockVariant byMetadata(int meta) {
        if (meta < 0 || meta >= BY_METADATA.length) {
            meta = 0;
        }

        return BY_METADATA[meta];
    }
}
