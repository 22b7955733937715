/*
 * Static helpers that send messages to one shared Log4j logger at info, warn or error level, each
 * prefixed with a fixed string from a table.
 */
package unnamed;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public abstract class LogUtil {
    private static final Logger LOGGER = LogManager.getLogger();

    public static void warnFormatted(String fmt, Object... args) {
        // String.format throws if the arguments do not fit the pattern, so a bad call fails before
        // anything is logged.
        String message = String.format(fmt, args);
        LOGGER.warn(ColorPalette.strings[0x3f9 & ~0x488a] + message);
    }

    public static void info(String msg) {
        LOGGER.info(ColorPalette.strings[0x2771 & ~0x648a] + msg);
    }

    public static void infoFormatted(String fmt, Object... args) {
        String message = String.format(fmt, args);
        LOGGER.info(ColorPalette.strings[0x4771 & ~0x7482] + message);
    }

    public static void error(String msg) {
        LOGGER.error(ColorPalette.strings[0x3379 & 0x3f1] + msg);
    }

    public static void warn(String msg) {
        LOGGER.warn(ColorPalette.strings[0x3fd & ~0x748e] + msg);
    }
}
