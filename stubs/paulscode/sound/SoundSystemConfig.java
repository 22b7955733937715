/* Stand-in for the sound library's configuration (that library is not served by any registry).
 * There is no audio device here: it keeps what callers set and plays nothing. */
package paulscode.sound;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class SoundSystemConfig {
    /** Lock shared by the sound system and its callers while they read or change sources. */
    public static final Object THREAD_SYNC = new Object();

    private static final List<Class<?>> libraries = new LinkedList<>();
    private static final Map<String, Class<?>> codecs = new HashMap<>();
    private static SoundSystemLogger logger = new SoundSystemLogger();

    public static void addLibrary(Class<?> library) throws SoundSystemException {
        if (library == null) {
            throw new SoundSystemException("no library class");
        }
        libraries.add(library);
    }

    public static void setCodec(String extension, Class<?> codec) throws SoundSystemException {
        if (extension == null || codec == null) {
            throw new SoundSystemException("no codec class");
        }
        codecs.put(extension.toLowerCase(), codec);
    }

    public static void setLogger(SoundSystemLogger newLogger) {
        logger = newLogger;
    }
}
