package unnamed;

import com.google.common.collect.Lists;

import java.util.List;

/**
 * Makes the pack repository select the packs named in the options, as the repository does when
 * it is created: a pack of another format is taken only when the user accepted it.
 */
final class ResourcePackHelper {
    private ResourcePackHelper() {
    }

    static void apply(GameOptions options, DownloadManager repository) {
        repository.refresh();
        List<TrackedObject> selected = Lists.newArrayList();

        for (Object name : options.resourcePacks) {
            for (TrackedObject entry : repository.getEntries()) {
                if (entry.getPackName().equals(name)) {
                    if (entry.getPackVersion() == 1 || options.serverBlacklist.contains(name)) {
                        selected.add(entry);
                    }

                    break;
                }
            }
        }

        repository.setSelected(selected);
    }
}
