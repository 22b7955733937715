package unnamed;

/**
 * Translation of keys for text built by blocks, items and effects, through the language loaded
 * into I18n. A key without a translation comes back unchanged.
 */
public class Translator {
    public static String translate(String key) {
        return I18n.translate(key);
    }

    public static String format(String key, Object... args) {
        return I18n.translate(key, args);
    }
}
