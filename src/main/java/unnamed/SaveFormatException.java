package unnamed;

/**
 * The saves folder cannot be listed (missing or not a directory); the world selection screen
 * shows the message.
 */
public class SaveFormatException extends RuntimeException {
    public SaveFormatException(String message) {
        super(message);
    }
}
