package unnamed;

/**
 * The dimension a saved entry belongs to; only entries of the dimension the player is in are
 * shown.
 */
public enum EntryKind {
    OVERWORLD(0),
    NETHER(-1),
    END(1);

    public final int dimensionId;

    private EntryKind(int dimensionId) {
        this.dimensionId = dimensionId;
    }

    /** The kind of this dimension id, or null. */
    public static EntryKind fromId(int dimensionId) {
        for (EntryKind kind : values()) {
            if (kind.dimensionId == dimensionId) {
                return kind;
            }
        }

        return null;
    }

    /** The kind saved under this name (its enum name). */
    public static EntryKind fromName(String name) {
        return valueOf(name);
    }
}
