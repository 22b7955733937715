package unnamed;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A shader option written in the source as a constant with a value; ProgramConfigLoader accepts it
 * only under the names it allows. The line shows only its current value, so that is the one choice
 * it offers. Its line pattern would sit in a string table the project lacks: a placeholder, which
 * matches no source line.
 */
public class GroupEntry extends ConfigOption {
    private static final Pattern PATTERN = Pattern.compile("'GroupEntry.PATTERN'");

    public GroupEntry(String name, String description, String value, String source) {
        super(name, description, value, new String[]{value}, value, source);
    }

    /** The option declared on this source line, or null when the line declares none. */
    public static ConfigOption parseValueEntry(String line, String source) {
        Matcher matcher = PATTERN.matcher(line);
        if (!matcher.matches()) {
            return null;
        }

        return new GroupEntry(matcher.group(1), matcher.group(3), matcher.group(2), source);
    }
}
