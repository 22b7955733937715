package unnamed;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import java.util.Collection;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Chat text formatting: the sixteen colours and the styles, each written into text as the section
 * sign followed by its code letter. The colour codes are the hex digits of the colour index, the
 * styles k to o and r for reset, as the font renderer reads them.
 */
public enum Formats {
    BLACK('0', 0),
    DARK_BLUE('1', 1),
    DARK_GREEN('2', 2),
    DARK_AQUA('3', 3),
    DARK_RED('4', 4),
    DARK_PURPLE('5', 5),
    GOLD('6', 6),
    GRAY('7', 7),
    DARK_GRAY('8', 8),
    BLUE('9', 9),
    GREEN('a', 10),
    AQUA('b', 11),
    RED('c', 12),
    LIGHT_PURPLE('d', 13),
    YELLOW('e', 14),
    WHITE('f', 15),
    OBFUSCATED('k', true),
    BOLD('l', true),
    STRIKETHROUGH('m', true),
    UNDERLINE('n', true),
    ITALIC('o', true),
    RESET('r', -1);

    private static final Map<String, Formats> BY_NAME = Maps.newHashMap();

    private final boolean style;
    private final int colorIndex;
    private final String text;

    Formats(char code, int colorIndex) {
        this(code, false, colorIndex);
    }

    Formats(char code, boolean style) {
        this(code, style, -1);
    }

    Formats(char code, boolean style, int colorIndex) {
        this.style = style;
        this.colorIndex = colorIndex;
        this.text = String.valueOf(VarIntIo.SECTION_SIGN) + code;
    }

    /**
     * Index of the colour, 0 to 15; -1 for the styles and reset.
     */
    public int getColorIndex() {
        return this.colorIndex;
    }

    public boolean isStyle() {
        return this.style;
    }

    public boolean isColor() {
        return !this.style && this != RESET;
    }

    /**
     * The lower-case name, as getValueByName takes it.
     */
    public String getFriendlyName() {
        return this.name().toLowerCase(Locale.ROOT);
    }

    @Override
    public String toString() {
        return this.text;
    }

    /**
     * The text with every formatting code removed.
     */
    public static String stripFormatting(String text) {
        return text == null ? null : StringUtils2.stripColorCodes(text);
    }

    /**
     * The entry with this friendly name (any case), or null.
     */
    public static Formats getValueByName(String friendlyName) {
        return friendlyName == null ? null : BY_NAME.get(friendlyName.toLowerCase(Locale.ROOT));
    }

    /**
     * The colour with this index; reset for a negative index; null past the last colour.
     */
    public static Formats fromColorIndex(int index) {
        if (index < 0) {
            return RESET;
        }

        for (Formats format : values()) {
            if (format.colorIndex == index) {
                return format;
            }
        }

        return null;
    }

    /**
     * Friendly names of the colours (reset counts as one) and/or the styles.
     */
    public static Collection<String> getColorNames(boolean colors, boolean styles) {
        List<String> names = Lists.newArrayList();

        for (Formats format : values()) {
            if ((!format.isStyle() || styles) && (format.isStyle() || colors)) {
                names.add(format.getFriendlyName());
            }
        }

        return names;
    }

    static {
        for (Formats format : values()) {
            BY_NAME.put(format.getFriendlyName(), format);
        }
    }
}
