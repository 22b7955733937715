package unnamed;

/**
 * Whether a server's resource pack is used without asking, refused, or asked about each time.
 */
public enum ServerResourcePackMode
{
    ENABLED("'ServerResourcePackMode.ENABLED'"),
    DISABLED("'ServerResourcePackMode.DISABLED'"),
    PROMPT("'ServerResourcePackMode.PROMPT'");

    /**
     * The mode's name as the server edit screen shows it on its button.
     */
    private final TextComponent displayText;

    private ServerResourcePackMode(String key)
    {
        this.displayText = new ChatComponent(key);
    }

    public TextComponent getDisplayText()
    {
        return this.displayText;
    }
}
