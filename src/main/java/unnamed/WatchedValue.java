/*
 * Mutable holder for one DataWatcher slot with a fixed id and type code. Its dirty flag starts
 * true, so a new entry counts as changed.
 */
package unnamed;

public class WatchedValue {
    private Object value;
    /**
     * Package-visible so DataWatcher.markDirty can set it directly.
     */
    boolean dirty;
    private final int id;
    private final int type;

    public int getId() {
        return id;
    }

    public boolean isDirty() {
        return dirty;
    }

    public void setValue(Object value) {
        this.value = value;
    }

    public Object getValue() {
        return value;
    }

    public int getType() {
        return type;
    }

    public void setDirty(boolean dirty) {
        this.dirty = dirty;
    }

    public WatchedValue(int type, int id, Object value) {
        this.id = id;
        this.value = value;
        this.type = type;
        dirty = true;
    }
}
