package unnamed;

/**
 * The parts of a player's skin that can be shown or hidden: cape, jacket, sleeves, trouser legs
 * and hat. Each has a bit (1 << id) in the mask sent to the server, and a name used in the
 * options file and in its language key.
 */
public enum HiddenPane {
    CAPE(0, StringTable4.strings[852]),
    JACKET(1, StringTable4.strings[854]),
    LEFT_SLEEVE(2, StringTable4.strings[856]),
    RIGHT_SLEEVE(3, StringTable4.strings[858]),
    LEFT_PANTS_LEG(4, StringTable4.strings[860]),
    RIGHT_PANTS_LEG(5, StringTable4.strings[862]),
    HAT(6, StringTable4.strings[864]);

    private final int id;
    private final int mask;
    private final String name;
    private final String translationKey;

    private HiddenPane(int id, String name) {
        this.id = id;
        this.mask = 1 << id;
        this.name = name;
        this.translationKey = StringTable4.strings[850] + name;
    }

    public int getId() {
        return this.id;
    }

    public int getMask() {
        return this.mask;
    }

    public String getName() {
        return this.name;
    }

    public String getTranslationKey() {
        return this.translationKey;
    }
}
