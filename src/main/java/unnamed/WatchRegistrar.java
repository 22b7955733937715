/*
 * File-tree visitor that registers directories with its owner's WatchService while DirWatcher
 * walks the tree. Mod folders are registered for create, modify and delete events. A directory
 * that counts as a mod file is not descended into, and other directories are walked without being
 * registered.
 */
package unnamed;

import java.io.File;
import java.io.IOException;
import java.nio.file.FileVisitResult;
import java.nio.file.Path;
import java.nio.file.SimpleFileVisitor;
import java.nio.file.StandardWatchEventKinds;
import java.nio.file.attribute.BasicFileAttributes;

class WatchRegistrar extends SimpleFileVisitor {
    final DirWatcher owner;

    WatchRegistrar(DirWatcher owner) {
        this.owner = owner;
    }

    @Override
    public FileVisitResult preVisitDirectory(Object o, BasicFileAttributes basicFileAttributes) throws IOException {
        // The raw visitor receives an Object, which is cast to the Path being visited.
        return registerDirectory((Path) o, basicFileAttributes);
    }

    public FileVisitResult registerDirectory(Path path, BasicFileAttributes fileAttributes) throws IOException {
        File hahaLookAtMeIAmAFile = path.toFile();

        if (ModFiles.isModFolder(hahaLookAtMeIAmAFile)) {
            path.register(owner.watchService, StandardWatchEventKinds.ENTRY_CREATE, StandardWatchEventKinds.ENTRY_MODIFY, StandardWatchEventKinds.ENTRY_DELETE);

            return FileVisitResult.CONTINUE;
        } else if (ModFiles.isModFile(hahaLookAtMeIAmAFile)) {
            return FileVisitResult.SKIP_SUBTREE;
        }

        return FileVisitResult.CONTINUE;
    }
}
