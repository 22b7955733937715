package unnamed;

import java.util.Locale;

/**
 * The variants of sand (the VARIANT of the sand block); the metadata is the declaration order.
 */
public enum SandType implements Named {
    SAND(MapColor.SAND),
    RED_SAND(MapColor.ORANGE);

    private static final SandType[] BY_METADATA = values();
    private final MapColor mapColor;

    SandType(MapColor mapColor) {
        this.mapColor = mapColor;
    }

    public int getMeta() {
        return this.ordinal();
    }

    /**
     * The colour the variant has on maps.
     */
    public MapColor getSoundType() {
        return this.mapColor;
    }

    public String getUnlocalizedName() {
        return this.getName();
    }

    @Override
    public String getName() {
        return this.name().toLowerCase(Locale.ROOT);
    }

    @Override
    public String toString() {
        return this.getName();
    }

    /**
     * Metadata outside the known range gives SAND.
     */
    public static SandType byMetadata(int meta) {
        if (meta < 0 || meta >= BY_METADATA.length) {
            meta = 0;
        }
        return BY_METADATA[meta];
    }

    public static SandType fromMeta(int meta) {
        return byMetadata(meta);
    }
}
