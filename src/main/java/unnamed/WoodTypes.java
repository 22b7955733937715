package unnamed;

import java.util.Locale;

/**
 * The six kinds of wood, as planks, logs, leaves, saplings, slabs, fences, gates and doors know
 * them. The metadata is the declaration order; the first four fit in two bits.
 */
public enum WoodTypes implements Named {
    OAK,
    SPRUCE,
    BIRCH,
    JUNGLE,
    ACACIA,
    DARK_OAK;

    private static final WoodTypes[] BY_METADATA = values();

    public int getMetadata() {
        return this.ordinal();
    }

    /**
     * Every wood maps as WOOD; the project names no other colour per kind.
     */
    public MapColor getMapColor() {
        return MapColor.WOOD;
    }

    public String getDescriptionId() {
        return this.getName();
    }

    @Override
    public String getName() {
        return this.name().toLowerCase(Locale.ROOT);
    }

    /**
     * Metadata outside 0..5 gives OAK.
     */
    public static WoodTypes byMetadata(int meta) {
        if (meta < 0 || meta >= BY_METADATA.length) {
            meta = 0;
        }

        return BY_METADATA[meta];
    }
}
