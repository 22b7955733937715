package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * Resources in a folder on disk. The same leading prefix as in ZipSource is stripped from a path
 * before it is looked up under the folder; a missing file gives null.
 */
public class FileResourceSource implements ResourceSource {
    protected final File directory;

    public FileResourceSource(File directory) {
        this.directory = directory;
    }

    private File fileFor(String path) {
        return new File(this.directory, StringMatcher.removePrefix(path, StringTable2.strings[0x5d7 & 0x20e]));
    }

    @Override
    public String getName() {
        return this.directory.getName();
    }

    @Override
    public InputStream openStream(String path) {
        try {
            File file = this.fileFor(path);
            return file.isFile() ? new FileInputStream(file) : null;
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public URL findUrl(String path) {
        try {
            File file = this.fileFor(path);
            return file.isFile() ? file.toURI().toURL() : null;
        } catch (MalformedURLException e) {
            return null;
        }
    }

    @Override
    public boolean hasResource(String path) {
        return this.fileFor(path).isFile();
    }

    /**
     * Nothing is held open.
     */
    @Override
    public void close() {
    }
}
