package unnamed;

/**
 * Thrown by NbtParser when tag text cannot be read; the message says where.
 */
public class NbtParseException extends Exception {
    public NbtParseException(String message) {
        super(message);
    }
}
