package unnamed;

import java.util.Locale;

/**
 * The variants of the cobblestone wall, by metadata.
 */
public enum DyeColors implements Named {
    NORMAL,
    MOSSY;

    private static final DyeColors[] BY_METADATA = values();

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
     * Metadata outside the variants gives NORMAL.
     */
    public static DyeColors byMetadata(int meta) {
        if (meta < 0 || meta >= BY_METADATA.length) {
            meta = 0;
        }

        return BY_METADATA[meta];
    }
}
