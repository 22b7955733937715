package unnamed;

import java.io.InputStream;
import java.net.URL;

/**
 * Resources shipped inside the game's own jar, looked up on the class path by absolute path.
 */
public class BuiltinResourceSource implements ResourceSource {
    @Override
    public String getName() {
        return this.getClass().getSimpleName();
    }

    @Override
    public InputStream openStream(String path) {
        return BuiltinResourceSource.class.getResourceAsStream(path);
    }

    @Override
    public URL findUrl(String path) {
        return BuiltinResourceSource.class.getResource(path);
    }

    @Override
    public boolean hasResource(String path) {
        return BuiltinResourceSource.class.getResource(path) != null;
    }

    /**
     * Nothing to release.
     */
    @Override
    public void close() {
    }
}
