package unnamed;

import java.util.regex.Pattern;

/**
 * Whether a player name is safe to fetch a skin for: only ASCII letters, digits and underscores.
 */
public class PatternValidator
{
    private static final Pattern NAME_PATTERN = Pattern.compile(ClientStringTable.strings[0x10e]);

    public static boolean matches2(String name)
    {
        return NAME_PATTERN.matcher(name).matches();
    }
}
