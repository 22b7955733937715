package unnamed;

/**
 * Reloads every resource pack of the running client, as after a change of language.
 */
public class ResourceReloader {
    private ResourceReloader() {
    }

    public static void reload() {
        GameClient.getInstance().refreshResources();
    }
}
