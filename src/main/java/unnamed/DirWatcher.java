/*
 * Watches a directory tree for created, changed or deleted mod files and folders. WatchRegistrar
 * registers the folders at construction, and callers poll hasChanges to learn whether the list
 * needs rebuilding.
 */
package unnamed;

import java.io.File;
import java.io.IOException;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.WatchEvent;
import java.nio.file.WatchKey;
import java.nio.file.WatchService;

public class DirWatcher {
    WatchService watchService;

    public boolean hasChanges() {
        boolean should_update = false;

        if (watchService != null) {
            // Non-blocking: takes at most one signalled key per call and leaves any others for
            // later calls.
            WatchKey key = watchService.poll();

            if (key != null) {
                for (final WatchEvent<?> event : key.pollEvents()) {
                    Path absPath = ((Path) key.watchable()).resolve(event.context().toString());

                    File f = absPath.toFile();

                    if (ModFiles.isModFile(f) || ModFiles.isModFolder(f)) {
                        should_update = true;
                        break;
                    }
                }

                // Resetting the key lets it report further events.
                key.reset();
            }
        }

        return should_update;
    }

    public DirWatcher(Path rootPath) {
        try {
            watchService = FileSystems.getDefault().newWatchService();

            Files.walkFileTree(rootPath, new WatchRegistrar(this));
        } catch (IOException e) {
            // If creating the service fails, watchService stays null and hasChanges always returns
            // false.
            e.printStackTrace();
        }
    }
}
