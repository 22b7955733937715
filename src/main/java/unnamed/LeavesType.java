package unnamed;

import java.util.Locale;

/**
 * The variants of the tall grass block, by metadata: a dead bush, grass and a fern.
 */
public enum LeavesType implements Named {
    DEAD_BUSH,
    GRASS,
    FERN;

    public static final LeavesType DEFAULT = DEAD_BUSH;
    private static final LeavesType[] BY_METADATA = values();

    public int getMetadata() {
        return this.ordinal();
    }

    @Override
    public String getName() {
        return this.name().toLowerCase(Locale.ROOT);
    }

    /**
     * Metadata outside the variants gives DEAD_BUSH.
     */
    public static LeavesType byMetadata(int meta) {
        if (meta < 0 || meta >= BY_METADATA.length) {
            meta = 0;
        }

        return BY_METADATA[meta];
    }
}
