package unnamed;

/**
 * One line of the id remapping file: the blocks (id and optional states) it matches and the id
 * they are shown as instead.
 */
public class IdOverride {
    private final int replacementId;
    private final TypeFilter[] entries;
    private final int[] matchIds;

    public IdOverride(int replacementId, TypeFilter[] entries) {
        this.replacementId = replacementId;
        this.entries = entries;
        this.matchIds = new int[entries.length];

        for (int i = 0; i < entries.length; ++i) {
            this.matchIds[i] = entries[i].getType();
        }
    }

    public int getReplacementId() {
        return this.replacementId;
    }

    /**
     * The block ids of the entries, one per entry, so IdRemapper can bucket this override under
     * each of them.
     */
    public int[] getMatchIds() {
        return this.matchIds;
    }

    public boolean matches(int id, int meta) {
        for (TypeFilter entry : this.entries) {
            if (entry.matches(id, meta)) {
                return true;
            }
        }

        return false;
    }
}
