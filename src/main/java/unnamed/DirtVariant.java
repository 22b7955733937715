package unnamed;

import java.util.Locale;

/**
 * The variants of the dirt block, by metadata.
 */
public enum DirtVariant implements Named {
    DIRT(MapColor.DIRT),
    COARSE_DIRT(MapColor.DIRT),
    PODZOL(MapColor.PODZOL);

    public static final DirtVariant DEFAULT = DIRT;
    private static final DirtVariant[] BY_METADATA = values();
    private final MapColor mapColor;

    DirtVariant(MapColor mapColor) {
        this.mapColor = mapColor;
    }

    public int getMetadata() {
        return this.ordinal();
    }

    public MapColor getMapColor() {
        return this.mapColor;
    }

    public String getUnlocalizedName() {
        return this.getName();
    }

    @Override
    public String getName() {
        return this.name().toLowerCase(Locale.ROOT);
    }

    /**
     * Metadata outside the variants gives DIRT.
     */
    public static DirtVariant byMetadata(int meta) {
        if (meta < 0 || meta >= BY_METADATA.length) {
            meta = 0;
        }

        return BY_METADATA[meta];
    }
}
