/*
 * Opens resources by path, asking an ordered list of sources in turn and using the first non-null
 * answer. The built-in source is queried before the file-system directory, so a built-in resource
 * hides a file with the same path. If no source knows the path, both lookups throw
 * RuntimeException instead of returning null.
 */
package unnamed;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;

public class ResourceLocator {

    /**
     * Filled once by the static initializer; list order is lookup priority.
     */
    private static ArrayList sources = new ArrayList();

    static {
        sources.add(new BuiltinResourceSource());
        sources.add(new FileResourceSource(new File(Strings.values[0x7077 & 0x7477 & (~0x668e & ~0x3906)])));
    }

    public static InputStream openStream(String path) {
        InputStream in = null;
        for (int i = 0x5814 & 0x2303; i < sources.size(); i++) {
            in = ((ResourceSource) sources.get(i)).openStream(path);
            if (in != null)
                break;
        }
        if (in == null)
            throw new RuntimeException(ErrorStrings.strings[0x7e & 0x51fe & (~0x4308 & ~0x130a)] + path);
        // The buffered wrapper belongs to the caller, who must close it.
        return new BufferedInputStream(in);
    }

    public static URL findUrl(String path) {
        URL url = null;
        for (int i = 0 & ~0x117b; i < sources.size(); i++) {
            url = ((ResourceSource) sources.get(i)).findUrl(path);
            if (url != null)
                break;
        }
        if (url == null)
            throw new RuntimeException(ErrorStrings.strings[0xf75 & 0x1e77 & (0xaf4 & 0x35fe)] + path);
        return url;
    }
}
