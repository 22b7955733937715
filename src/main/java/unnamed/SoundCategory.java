package unnamed;

import com.google.common.collect.Maps;

import java.util.Map;

/**
 * The volume groups of sounds. Each has a name, used in the options file, in sound definitions
 * and in language keys. Names missing from the project's tables are placeholders.
 */
public enum SoundCategory {
    MASTER("'SoundCategory.MASTER'"),
    MUSIC(ColorPalette.strings[488]),
    RECORDS(ColorPalette.strings[490]),
    WEATHER("'SoundCategory.WEATHER'"),
    BLOCKS("'SoundCategory.BLOCKS'"),
    MOBS(ColorPalette.strings[493]),
    ANIMALS(ColorPalette.strings[495]),
    PLAYERS("'SoundCategory.PLAYERS'"),
    AMBIENT(ColorPalette.strings[498]);

    private static final Map<String, SoundCategory> BY_NAME = Maps.newHashMap();
    private final String name;

    private SoundCategory(String name) {
        this.name = name;
    }

    public String getName() {
        return this.name;
    }

    /** The category with this name, or null. */
    public static SoundCategory fromName(String name) {
        return BY_NAME.get(name);
    }

    static {
        for (SoundCategory category : values()) {
            if (BY_NAME.containsKey(category.getName())) {
                throw new Error(ColorPalette.strings[499] + category);
            }

            BY_NAME.put(category.getName(), category);
        }
    }
}
