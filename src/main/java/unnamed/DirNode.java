/*
 * Builds an in-memory tree of a directory, built recursively at construction. Each node keeps the
 * mod files found directly in it and one child node per mod subfolder. Files that match an entry
 * in knownEntries are left out, so each node's files are those still available to add. Each full
 * node starts its children with a back node that names and points to its parent; back nodes have
 * no children and no files.
 */
package unnamed;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Optional;

public class DirNode {
    private final List<TrackedObject> matchedFiles;
    private final List<DirNode> children;
    private final DirNode parent;
    private final String name;
    private final List<TrackedObject> knownEntries;

    public DirNode(File file, List<TrackedObject> knownEntries) {
        this(file, knownEntries, null);
    }

    private DirNode(File root, List<TrackedObject> knownEntries, DirNode parent) {
        name = root.getName();
        matchedFiles = new ArrayList<>();
        this.knownEntries = knownEntries;
        children = new ArrayList<>();
        this.parent = parent;

        // The first child is always the entry that navigates back up
        children.add(new DirNode(this.parent));

        // listFiles returns null for a non-directory or on an I/O error, and requireNonNull turns
        // that into an exception.
        for (File child : Objects.requireNonNull(root.listFiles())) {
            if (ModFiles.isModFile(child)) {
                boolean update = true;

                for (TrackedObject obj : this.knownEntries) {
                    // A known entry with the same name excludes the file only when the freshly
                    // loaded mod equals it; a different file with the same name is still listed.
                    if (obj.getPackName().equals(child.getName())) {
                        Optional<TrackedObject> tracking = ModFiles.loadMod(child);

                        if (tracking.isPresent() && tracking.get().equals(obj)) {
                            update = false;
                            break;
                        }
                    }
                }

                if (update) {
                    ModFiles.loadMod(child).ifPresent(matchedFiles::add);
                }
            } else if (ModFiles.isModFolder(child)) {
                children.add(new DirNode(child, knownEntries, this));
            }
        }
    }

    public List<DirNode> getChildren() {
        return children;
    }

    public String getName() {
        return name;
    }

    private DirNode(DirNode parentOfParent) {
        name = StringTable3.strings[448] + (parentOfParent == null ? StringTable3.strings[449] : parentOfParent.name);
        matchedFiles = new ArrayList<>();
        knownEntries = new ArrayList<>();
        children = new ArrayList<>();
        parent = parentOfParent;
    }

    public DirNode getParent() {
        return parent;
    }

    public List<TrackedObject> getFiles() {
        return matchedFiles;
    }
}
