package unnamed;

import java.io.InputStream;

/**
 * Resources opened by path; close releases the source.
 */
public interface ResourceSource {
	boolean hasResource(String path);

	void close();

	String getName();

	InputStream openStream(String path);
}
