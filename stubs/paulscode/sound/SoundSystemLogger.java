/* Stand-in for the sound library's logger, which callers override (that library is not served by any registry). */
package paulscode.sound;

public class SoundSystemLogger {
    public void message(String message, int indent) {
    }

    public void importantMessage(String message, int indent) {
    }

    public void errorMessage(String className, String message, int indent) {
    }
}
