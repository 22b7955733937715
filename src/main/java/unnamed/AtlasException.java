package unnamed;

/**
 * A glyph atlas that cannot be set up.
 */
public class AtlasException extends Exception {
    public AtlasException(String message) {
        super(message);
    }
}
