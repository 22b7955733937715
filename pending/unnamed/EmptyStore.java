package unnamed;

import java.io.File;

/**
 * A CacheSource that stores nothing: every write, delete and sync is a no-op, and every lookup
 * returns null, so callers must handle null results.
 */
public class EmptyStore implements CacheSource {
    @Override
    public void flush() {
    }

    @Override
    public File getDataDir() {
        return null;
    }

    @Override
    public File getFileFor(String name) {
        return null;
    }

    @Override
    public PlayerData getHeader() {
        return null;
    }

    @Override
    public CacheStorage getIndex() {
        return null;
    }

    @Override
    public String getLabel() {
        return NameTable.strings[0x2e6d & 0x41a5];
    }

    @Override
    public void writeState(PlayerData header, CompoundTag state) {
    }

    @Override
    public void deleteState(PlayerData header) {
    }

    @Override
    public void sync() {
    }

    @Override
    public Loader loadState(LoadRequest request) {
        return null;
    }
}
