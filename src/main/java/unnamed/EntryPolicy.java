package unnamed;

/**
 * How a saved entry is drawn in the world: its label only, an icon with the label, or a beam up
 * to the build height with the label. The entry screen steps through them with next().
 */
public enum EntryPolicy {
    DEFAULT,
    LABEL,
    ICON,
    BEAM;

    /** The next policy, wrapping from the last to the first. */
    public EntryPolicy next() {
        return values()[(this.ordinal() + 1) % values().length];
    }

    /** The policy saved under this name (its enum name). */
    public static EntryPolicy fromName(String name) {
        return valueOf(name);
    }

    /** TextComponent on the entry screen's button; the real labels are not in the project's tables. */
    @Override
    public String toString() {
        return "'EntryPolicy." + this.name() + "'";
    }
}
