package unnamed;

/**
 * The four difficulty levels, by id 0 to 3, each with the language key of its name.
 */
public enum Difficulty
{
    PEACEFUL(0, ClientStringTable.strings[0x0246]),
    EASY(1, ClientStringTable.strings[0x0248]),
    NORMAL(2, ClientStringTable.strings[0x0249]),
    HARD(3, ClientStringTable.strings[0x024b]);

    private static final Difficulty[] BY_ID = new Difficulty[values().length];
    private final int id;
    private final String translationKey;

    private Difficulty(int id, String translationKey)
    {
        this.id = id;
        this.translationKey = translationKey;
    }

    public int getId()
    {
        return this.id;
    }

    /**
     * Ids past HARD wrap around to PEACEFUL, so the menu can step through the levels with id + 1.
     */
    public static Difficulty byId(int id)
    {
        return BY_ID[id % BY_ID.length];
    }

    public String getTranslationKey()
    {
        return this.translationKey;
    }

    static
    {
        for (Difficulty difficulty : values())
        {
            BY_ID[difficulty.id] = difficulty;
        }
    }
}
