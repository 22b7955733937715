package unnamed;

import java.util.Locale;

/**
 * The variants of sandstone and of red sandstone, by metadata.
 */
public enum SandstoneType implements Named {
    DEFAULT,
    CHISELED,
    SMOOTH;

    private static final SandstoneType[] BY_METADATA = values();

    public int getMetadata() {
        return this.ordinal();
    }

    public String getDescriptionId() {
        return this.getName();
    }

    @Override
    public String getName() {
        return this.name().toLowerCase(Locale.ROOT);
    }

    /**
     * Metadata outside the variants gives DEFAULT.
     */
    public static SandstoneType byMetadata(int meta) {
        if (meta < 0 || meta >= BY_METADATA.length) {
            meta = 0;
        }

        return BY_METADATA[meta];
    }
}
