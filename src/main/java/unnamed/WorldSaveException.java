package unnamed;

/**
 * Saving a world failed (another process holds its save); the save command reports the message.
 */
public class WorldSaveException extends RuntimeException {
    public WorldSaveException(String message) {
        super(message);
    }
}
