package unnamed;

/**
 * Which chat a player wants to see: everything, only system messages (command results), or
 * nothing. Stored and sent by id.
 */
public enum ChatVisibility
{
    FULL(0, ContainerKeys.strings[0x246]),
    SYSTEM(1, ContainerKeys.strings[0x248]),
    HIDDEN(2, ContainerKeys.strings[0x24a]);

    private static final ChatVisibility[] BY_ID = new ChatVisibility[values().length];
    private final int id;
    private final String translationKey;

    private ChatVisibility(int id, String translationKey)
    {
        this.id = id;
        this.translationKey = translationKey;
    }

    public int getId()
    {
        return this.id;
    }

    public String getTranslationKey()
    {
        return this.translationKey;
    }

    /**
     * Ids past the last wrap around.
     */
    public static ChatVisibility byId(int id)
    {
        return BY_ID[id % BY_ID.length];
    }

    static
    {
        for (ChatVisibility visibility : values())
        {
            BY_ID[visibility.id] = visibility;
        }
    }
}
