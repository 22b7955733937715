/* Stand-in for the sound library's error type (that library is not served by any registry). */
package paulscode.sound;

public class SoundSystemException extends Exception {
    public SoundSystemException(String message) {
        super(message);
    }
}
