package unnamed;

/**
 * How rare an item is; its name is shown in the rarity's colour.
 */
public enum Rarity {
    COMMON(Formats.WHITE),
    UNCOMMON(Formats.YELLOW),
    RARE(Formats.AQUA),
    EPIC(Formats.LIGHT_PURPLE);

    public final Formats color;

    Rarity(Formats color) {
        this.color = color;
    }
}
