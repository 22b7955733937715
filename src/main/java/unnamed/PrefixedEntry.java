package unnamed;

/**
 * A shader option screen entry that opens the nested screen of the given name instead of holding
 * a value.
 */
public class PrefixedEntry extends ConfigOption {
    public PrefixedEntry(String screenName) {
        super(screenName, "", "", new String[]{""}, "", null);
    }
}
