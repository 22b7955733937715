package unnamed;

import java.util.regex.Pattern;

/**
 * Small text helpers: colour-code stripping, empty checks and tick durations.
 */
public class StringUtils2
{
    private static final Pattern COLOR_CODE_PATTERN = Pattern.compile(ContainerKeys.strings[0x1c8]);

    /**
     * Ticks (20 a second) as minutes:seconds, seconds always two digits.
     */
    public static String formatTime(int ticks)
    {
        int seconds = ticks / 20;
        int minutes = seconds / 60;
        seconds = seconds % 60;
        return seconds < 10 ? minutes + ContainerKeys.strings[0x1c7] + seconds : minutes + ":" + seconds;
    }

    /**
     * Removes the section-sign colour and format codes from the text.
     */
    public static String stripColorCodes(String text)
    {
        return COLOR_CODE_PATTERN.matcher(text).replaceAll("");
    }

    public static boolean isNullOrEmpty(String text)
    {
        return text == null || text.isEmpty();
    }

    /**
     * True for null, empty or whitespace-only text.
     */
    public static boolean isBlank(String text)
    {
        return text == null || text.trim().isEmpty();
    }
}
