package unnamed;

import java.io.InputStream;
import java.net.URL;

/**
 * Implementations return null when the path is absent, so the locator goes on to the next source.
 * Resources opened by path; close releases the source.
 */
public interface ResourceSource {

    public InputStream openStream(String path);

    public URL findUrl(String path);

    boolean hasResource(String path);

    void close();

    String getName();

}
