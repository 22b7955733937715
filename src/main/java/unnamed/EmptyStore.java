/*
 * Implements CacheSource as a no-op store. The save, snapshot, meta and close calls do nothing.
 * Every lookup returns null: world directory, file, level data, chunk storage and loader. The one
 * exception is getSaveFolderName, which returns a fixed NameTable entry, so callers must handle
 * the null results.
 */
package unnamed;

import java.io.File;

public class EmptyStore implements CacheSource {
    @Override
    public void saveAll() {
    }

    @Override
    public File getWorldDirectory() {
        return null;
    }

    @Override
    public File getFile(String name) {
        return null;
    }

    @Override
    public PlayerData getLevelData() {
        return null;
    }

    @Override
    public CacheStorage getChunkStorage() {
        return null;
    }

    @Override
    public String getSaveFolderName() {
        return NameTable.strings[0x2e6d & 0x41a5];
    }

    @Override
    public void saveSnapshot(PlayerData header, CompoundTag state) {
    }

    @Override
    public void storeMeta(PlayerData header) {
    }

    @Override
    public void closeSession() {
    }

    @Override
    public Loader newLoader(LoadRequest request) {
        return null;
    }
}
