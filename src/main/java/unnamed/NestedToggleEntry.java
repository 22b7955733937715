package unnamed;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A shader option written in the source as a boolean constant ("const bool name = true;" with an
 * optional comment); it switches between true and false.
 */
public class NestedToggleEntry extends ConfigOption {
    private static final Pattern PATTERN = Pattern.compile(StringTable4.strings[936]);

    public NestedToggleEntry(String name, String description, String value, String source) {
        super(name, description, value, new String[]{StringTable.strings[234], StringTable.strings[230]}, value, source);
    }

    /** The option declared on this source line, or null when the line declares none. */
    public static ConfigOption parseEntry(String line, String source) {
        Matcher matcher = PATTERN.matcher(line);
        if (!matcher.matches()) {
            return null;
        }

        return new NestedToggleEntry(matcher.group(1), matcher.group(3), matcher.group(2), source);
    }
}
