package unnamed;

/**
 * What clicking a piece of chat text does: an action (open a link or file, run or suggest a
 * command, ...) and the text it works on.
 */
public class RegistryKey {
    private final ClickAction type;
    private final String id;

    public RegistryKey(ClickAction type, String id) {
        this.type = type;
        this.id = id;
    }

    public ClickAction getType() {
        return this.type;
    }

    /**
     * The link, path or command the action uses.
     */
    public String getId() {
        return this.id;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (other == null || this.getClass() != other.getClass()) {
            return false;
        } else {
            RegistryKey key = (RegistryKey)other;
            return this.type == key.type && (this.id == null ? key.id == null : this.id.equals(key.id));
        }
    }

    @Override
    public int hashCode() {
        return 31 * this.type.hashCode() + (this.id != null ? this.id.hashCode() : 0);
    }

    @Override
    public String toString() {
        return this.getClass().getSimpleName() + "{type=" + this.type + ", id='" + this.id + "'}";
    }
}
