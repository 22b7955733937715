package unnamed;

import java.util.Locale;

/**
 * The variants of the second stone slab; red sandstone is the only one. The metadata is the
 * declaration order.
 */
public enum SpawnEggTypes implements Named {
    RED_SANDSTONE;

    private static final SpawnEggTypes[] BY_METADATA = values();

    public int getMetadata() {
        return this.ordinal();
    }

    public String getUnlocalizedName() {
        return this.getName();
    }

    /**
     * The map colour of the slab, that of the block it is cut from: red sandstone shows as red
     * sand does.
     */
    public MapColor getMapColor() {
        return SandType.RED_SAND.getSoundType();
    }

    @Override
    public String getName() {
        return this.name().toLowerCase(Locale.ROOT);
    }

    /**
     * Metadata outside the known range gives RED_SANDSTONE.
     */
    public static SpawnEggTypes fromMeta(int meta) {
        if (meta < 0 || meta >= BY_METADATA.length) {
            meta = 0;
        }
        return BY_METADATA[meta];
    }
}
