package unnamed;

/**
 * Something with a name that can be shown: inventories, containers a player opens and minecarts.
 * The display name is the custom name as plain text when there is one, else the name as a
 * translation key.
 */
public interface Activatable {
    /**
     * The custom name, or the translation key of the default name.
     */
    String getName();

    boolean hasCustomName();

    TextComponent getDisplayName();
}
