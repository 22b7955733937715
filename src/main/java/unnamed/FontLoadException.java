package unnamed;

/**
 * A font file could not be turned into a usable font.
 */
public class FontLoadException extends RuntimeException {
    public FontLoadException(String message) {
        super(message);
    }
}
