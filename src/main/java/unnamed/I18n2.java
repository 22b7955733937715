package unnamed;

import com.google.common.collect.Maps;

import java.util.Map;

/**
 * The translations both sides share: item, block and message keys to text in the current
 * language. The client hands over its loaded language table through setTranslations; a key
 * without a translation stands for itself.
 */
public class I18n2 {
    private static Map<String, String> translations = Maps.newHashMap();
    private static long lastUpdateTime;

    /** Replaces the table with the given one (kept, not copied) and marks the time of the change. */
    public static synchronized void setTranslations(Map<String, String> table) {
        translations = table;
        lastUpdateTime = System.currentTimeMillis();
    }

    public static synchronized String translate(String key) {
        String value = translations.get(key);
        return value == null ? key : value;
    }

    public static synchronized boolean hasTranslation(String key) {
        return translations.containsKey(key);
    }

    /** There is no table besides the current one, so the fallback is the key itself. */
    public static String translateFallback(String key) {
        return key;
    }

    /** When the table last changed; texts built from it are rebuilt after a change. */
    public static synchronized long getLastUpdateTime() {
        return lastUpdateTime;
    }
}
