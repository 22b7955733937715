package unnamed;

import java.util.Locale;

/**
 * The three variants of the prismarine block, by metadata. NORTH is the plain one.
 */
public enum TripleVariant implements Named {
    NORTH,
    SOUTH,
    EAST;

    private static final TripleVariant[] BY_METADATA = values();

    public int getMetadata() {
        return this.ordinal();
    }

    public String getUnlocalizedName() {
        return this.getName();
    }

    @Override
    public String getName() {
        return this.name().toLowerCase(Locale.ROOT);
    }

    /**
     * Metadata outside the variants gives NORTH.
     */
    public static TripleVariant byMetadata(int meta) {
        if (meta < 0 || meta >= BY_METADATA.length) {
            meta = 0;
        }

        return BY_METADATA[meta];
    }
}
