package unnamed;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.Optional;

/**
 * Utility class for loading mod files and folder packs from disk,
 * and for detecting whether a file or folder looks like a mod.
 */
public class ModFiles {

    private static final GameClient gui = GameClient.getInstance();

    /**
     * Returns true if {@code dir} is a directory that does not contain the
     * marker file.
     */
    public static boolean isModFolder(File dir) {
        // A directory counts only when it lacks the marker file. Plain files never count.
        return dir.isDirectory() && !new File(dir, StringTable5.strings[0x216c & 0x3764 & (~0x4341 & ~0x6253)]).isFile();
    }

    /**
     * Instantiates a {@link TrackedObject} for the given mod path and loads it.
     *
     * @param modFile file or folder to load
     * @return the loaded entry, or empty if instantiation or loading failed
     */
    public static Optional<TrackedObject> loadMod(File modFile) {
        Optional<TrackedObject> result;
        try {
            if (false) {
                // keeps the IOException handler below valid
                throw (IOException) null;
            }
            // The constructor is looked up by its (DownloadManager, File) signature at run time.
            // Changing that signature fails into the logged branch below.
            Constructor<TrackedObject> ctor = TrackedObject.class.getDeclaredConstructor(DownloadManager.class, File.class);
            ctor.setAccessible((0x2001 & ~0x643a) != 0);
            TrackedObject entry = ctor.newInstance(gui.getResourceSet(), modFile);
            result = Optional.of(entry);
            // If loadPack throws IOException, the catch replaces the result that is already set,
            // so a partly loaded entry is never returned. That failure is not logged.
            entry.loadPack();
        } catch (NoSuchMethodException | InstantiationException | InvocationTargetException | IllegalAccessException ex) {
            gui.context.getLogger().error(FallbackStrings.strings[0x19 & 0x191e & (0x59f8 & 0x59fa)], ex);
            result = Optional.empty();
        } catch (IOException ex) {
            result = Optional.empty();
        }
        return result;
    }

    /**
     * Returns true if the given file is a regular file with the expected name
     * ending, or a directory containing the marker file.
     */
    public static boolean isModFile(File file) {
        return file.isFile() && file.getName().endsWith(StringTable2.strings[~0x1f04 & ~0x1c04 & (~0x6d05 & 0x50fa)])
                || file.isDirectory() && new File(file, StringTable5.strings[0x14f7 & 0x4267 & (~0x705b & ~1)]).isFile();
    }
}
