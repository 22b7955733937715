package unnamed;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A shader option written in the source as a switch that is on or off; its values are true and
 * false, like NestedToggleEntry's. Presets (ProgramConfigLoader.parseGroup) set only options of
 * this kind by a bare name. Its line pattern would sit in a string table the project lacks: a
 * placeholder, which matches no source line.
 */
public class ToggleEntry2 extends ConfigOption {
    private static final Pattern PATTERN = Pattern.compile("'ToggleEntry2.PATTERN'");

    public ToggleEntry2(String name, String description, String value, String source) {
        super(name, description, value, new String[]{StringTable.strings[234], StringTable.strings[230]}, value, source);
    }

    /** The option declared on this source line, or null when the line declares none. */
    public static ConfigOption parseEntry(String line, String source) {
        Matcher matcher = PATTERN.matcher(line);
        if (!matcher.matches()) {
            return null;
        }

        return new ToggleEntry2(matcher.group(1), matcher.group(3), matcher.group(2), source);
    }
}
