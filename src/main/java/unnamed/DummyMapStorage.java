package unnamed;

/**
 * In-memory storage only: nothing is saved, ids are always 0, and loadData returns only what
 * setData stored.
 */
public class DummyMapStorage extends MapStorage {
    @Override
    public void saveAllDirty() {
    }

    public DummyMapStorage() {
        super(null);
    }

    @Override
    public void setData(String s, ToggleHandler2 mapdatabase) {
        this.loadedData.put(s, mapdatabase);
    }

    @Override
    public ToggleHandler2 loadData(Class<? extends ToggleHandler2> cls, String s) {
        return this.loadedData.get(s);
    }

    @Override
    public int getNextId(String s) {
        return 0;
    }
}
