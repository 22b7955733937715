package unnamed;

/**
 * Base of blocks that face one of the four horizontal directions through HALF.
 */
public abstract class AbstractBlockBase extends Block {
    public static final EnumProperty HALF = EnumProperty.create(StringTable2.strings[0x9bb & 0x20ba], HorizontalDirections.HORIZONTAL);

    protected AbstractBlockBase(Material material) {
        super(material);
    }

    protected AbstractBlockBase(Material material, MapColor mapColor) {
        super(material, mapColor);
    }
}
