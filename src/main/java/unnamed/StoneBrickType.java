package unnamed;

import java.util.Locale;

/**
 * The variants of the stone brick block, by metadata.
 */
public enum StoneBrickType implements Named {
    DEFAULT,
    MOSSY,
    CRACKED,
    CHISELED;

    private static final StoneBrickType[] BY_METADATA = values();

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
     * Metadata outside the variants gives DEFAULT.
     */
    public static StoneBrickType byMetadata(int meta) {
        if (meta < 0 || meta >= BY_METADATA.length) {
            meta = 0;
        }

        return BY_METADATA[meta];
    }
}
