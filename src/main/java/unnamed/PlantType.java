package unnamed;

import java.util.Locale;

/**
 * The kinds of two-block plant, by the metadata of the lower half. Only GRASS and FERN may be
 * replaced or sheared into their one-block forms.
 */
public enum PlantType implements Named {
    SUNFLOWER,
    SYRINGA,
    GRASS,
    FERN,
    ROSE,
    PAEONIA;

    private static final PlantType[] BY_METADATA = values();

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
     * Metadata outside the kinds gives SUNFLOWER.
     */
    public static PlantType byMetadata(int meta) {
        if (meta < 0 || meta >= BY_METADATA.length) {
            meta = 0;
        }

        return BY_METADATA[meta];
    }
}
