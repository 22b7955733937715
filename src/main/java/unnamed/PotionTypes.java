package unnamed;

import java.util.Locale;

/**
 * The variants of the stone block, by metadata. Plain STONE (also DEFAULT) is the one that drops
 * cobblestone.
 */
public enum PotionTypes implements Named {
    STONE,
    GRANITE,
    GRANITE_SMOOTH,
    DIORITE,
    DIORITE_SMOOTH,
    ANDESITE,
    ANDESITE_SMOOTH;

    public static final PotionTypes DEFAULT = STONE;
    private static final PotionTypes[] BY_METADATA = values();

    public int getMetadata() {
        return this.ordinal();
    }

    /**
     * Every variant maps as stone; the project names no other colour for them.
     */
    public MapColor getMapColor() {
        return MapColor.STONE;
    }

    public String getUnlocalizedName() {
        return this.getName();
    }

    @Override
    public String getName() {
        return this.name().toLowerCase(Locale.ROOT);
    }

    /**
     * Metadata outside the variants gives STONE.
     */
    public static PotionTypes byMetadata(int meta) {
        if (meta < 0 || meta >= BY_METADATA.length) {
            meta = 0;
        }

        return BY_METADATA[meta];
    }
}
