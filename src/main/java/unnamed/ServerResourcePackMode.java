package unnamed;

/**
 * Whether a server's resource pack is used without asking, refused, or asked about each time.
 */
public enum ServerResourcePackMode
{
    ENABLED,
    DISABLED,
    PROMPT;
}
