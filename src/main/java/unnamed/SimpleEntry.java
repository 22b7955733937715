package unnamed;

/**
 * An empty place in a shader option screen, holding no value.
 */
public class SimpleEntry extends ConfigOption {
    public SimpleEntry(String name) {
        super(name, "", "", new String[]{""}, "", null);
    }
}
