/* Stand-in for the sound library's output library (that library is not served by any registry). */
package paulscode.sound;

import java.util.HashMap;

public class Library {
    private final HashMap<String, Source> sources = new HashMap<>();

    public HashMap<String, Source> getSources() {
        return sources;
    }
}
