package unnamed;

/**
 * The kind of terrain a world is generated with. Each type has an id, a name saved with the world
 * and sent to clients, and a generator version; the versioned default type maps version 0 to the
 * old default.
 */
public class GeneratorType {
    /**
     * Type names. Their text is hidden like the rest of the program's strings, so each slot holds
     * a distinct placeholder (short enough for the 16-character name field of the packets).
     */
    private static final String[] KEYS = new String[7];
    public static final GeneratorType[] TYPES = new GeneratorType[16];
    public static final GeneratorType DEFAULT;
    public static final GeneratorType FLAT;
    public static final GeneratorType LARGE_BIOMES;
    public static final GeneratorType AMPLIFIED;
    public static final GeneratorType CUSTOMIZED;
    public static final GeneratorType DEBUG;
    public static final GeneratorType DEFAULT_1_1;
    private final int id;
    private final String name;
    private final int version;
    private boolean versioned;

    private GeneratorType(int id, String name) {
        this(id, name, 0);
    }

    private GeneratorType(int id, String name, int version) {
        this.id = id;
        this.name = name;
        this.version = version;
        TYPES[id] = this;
    }

    private GeneratorType setVersioned() {
        this.versioned = true;
        return this;
    }

    public int getId() {
        return this.id;
    }

    public String getName() {
        return this.name;
    }

    public int getVersion() {
        return this.version;
    }

    public boolean hasVersions() {
        return this.versioned;
    }

    /**
     * The type saved with the given generator version: version 0 of the default type is the old
     * default.
     */
    public GeneratorType withVersion(int version) {
        return this == DEFAULT && version == 0 ? DEFAULT_1_1 : this;
    }

    /**
     * The type of that name, ignoring case; null for an unknown name.
     */
    public static GeneratorType byName(String name) {
        for (int i = 0; i < TYPES.length; ++i) {
            if (TYPES[i] != null && TYPES[i].name.equalsIgnoreCase(name)) {
                return TYPES[i];
            }
        }
        return null;
    }

    static {
        for (int i = 0; i < KEYS.length; ++i) {
            KEYS[i] = "'GenType." + i + "'";
        }
        DEFAULT = new GeneratorType(0, KEYS[0], 1).setVersioned();
        FLAT = new GeneratorType(1, KEYS[1]);
        LARGE_BIOMES = new GeneratorType(2, KEYS[2]);
        AMPLIFIED = new GeneratorType(3, KEYS[3]);
        CUSTOMIZED = new GeneratorType(4, KEYS[4]);
        DEBUG = new GeneratorType(5, KEYS[5]);
        DEFAULT_1_1 = new GeneratorType(8, KEYS[6], 0).setVersioned();
    }
}
