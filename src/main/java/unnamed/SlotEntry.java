/*
 * Holds an index, a title and the owning Texture in final fields.
 */
package unnamed;

public class SlotEntry {
    private final int index;
    private final Texture owner;
    private final String title;

    int getIndex() {
        return this.index;
    }

    SlotEntry(int index, String title, Texture owner) {
        this.index = index;
        this.title = title;
        this.owner = owner;
    }

    public String getTitle() {
        return this.title;
    }

    @Override
    public String toString() {
        // Joins the index, the title and the owner's GL texture id, so it needs a non-null owner.
        return StringTable4.strings[0x61df & (~0x6632)] + this.index + StringTable4.strings[(~0x6a30) & 0x23ee] + this.title + StringTable4.strings[0x9cf & 0x55df] + this.owner.getGlTextureId();
    }

    public Texture getOwner() {
        return this.owner;
    }
}
