package unnamed;

import java.util.Locale;

/**
 * The variants of the stone slab, by metadata (three bits). WOOD, also RESERVED, is kept for old
 * worlds and has no item of its own.
 */
public enum EnchantmentTypes implements Named {
    STONE(MapColor.STONE),
    SAND(MapColor.SAND),
    WOOD(MapColor.WOOD),
    COBBLESTONE(MapColor.STONE),
    BRICK(MapColor.RED),
    SMOOTHBRICK(MapColor.STONE),
    NETHERBRICK(MapColor.NETHERRACK),
    QUARTZ(MapColor.QUARTZ);

    public static final EnchantmentTypes DEFAULT = STONE;
    public static final EnchantmentTypes RESERVED = WOOD;
    private static final EnchantmentTypes[] BY_METADATA = values();
    private final MapColor mapColor;

    EnchantmentTypes(MapColor mapColor) {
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
     * Metadata outside the variants gives STONE.
     */
    public static EnchantmentTypes byMetadata(int meta) {
        if (meta < 0 || meta >= BY_METADATA.length) {
            meta = 0;
        }

        return BY_METADATA[meta];
    }
}
