package unnamed;

import java.util.Locale;

/**
 * The sixteen dye colours. The metadata counts up from WHITE and is what wool, carpet, stained
 * blocks and sheep fleece store; the dye damage counts the other way (BLACK is 0, WHITE is 15)
 * and is the damage value of the dye item.
 */
public enum DyeColor implements Named {
    WHITE(MapColor.SNOW),
    ORANGE(MapColor.ORANGE),
    MAGENTA(MapColor.MAGENTA),
    LIGHT_BLUE(MapColor.LIGHT_BLUE),
    YELLOW(MapColor.YELLOW),
    LIME(MapColor.LIGHT_GREEN),
    PINK(MapColor.PINK),
    GRAY(MapColor.GRAY),
    LIGHT_GRAY(MapColor.LIGHT_GRAY),
    CYAN(MapColor.CYAN),
    PURPLE(MapColor.PURPLE),
    BLUE(MapColor.BLUE),
    BROWN(MapColor.BROWN),
    GREEN(MapColor.GREEN),
    RED(MapColor.RED),
    BLACK(MapColor.BLACK);

    private static final DyeColor[] BY_METADATA = values();
    private final MapColor mapColor;

    DyeColor(MapColor mapColor) {
        this.mapColor = mapColor;
    }

    public int getMetadata() {
        return this.ordinal();
    }

    public int getDyeDamage() {
        return 15 - this.ordinal();
    }

    public MapColor getMapColor() {
        return this.mapColor;
    }

    public String getDescriptionId() {
        return this.getName();
    }

    @Override
    public String getName() {
        return this.name().toLowerCase(Locale.ROOT);
    }

    /**
     * The value must be 0 to 15.
     */
    public static DyeColor byMetadata(int meta) {
        return BY_METADATA[meta];
    }

    /**
     * The value must be 0 to 15.
     */
    public static DyeColor byDyeDamage(int damage) {
        return BY_METADATA[15 - damage];
    }
}
