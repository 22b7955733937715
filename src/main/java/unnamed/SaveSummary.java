package unnamed;

/**
 * Describes one save for listing.
 */
public class SaveSummary implements Comparable {
    private final String saveName;
    private final String formatName;
    private final long lastPlayed;
    private final long sizeOnDisk;
    private final GameMode icon;
    private final boolean locked;
    private final boolean hardcore;
    private final boolean cheatsEnabled;

    /**
     * The later lastPlayed sorts first. Equal times fall back to ascending name order.
     */
    public int compareWith(SaveSummary other) {
        return this.lastPlayed < other.lastPlayed ? 1 : (this.lastPlayed > other.lastPlayed ? -1 : this.saveName.compareTo(other.saveName));
    }

    public boolean isCheatsEnabled() {
        return this.cheatsEnabled;
    }

    public boolean isHardcore() {
        return this.hardcore;
    }

    public String getSaveName() {
        return this.saveName;
    }

    public SaveSummary(String saveName, String formatName, long lastPlayed, long sizeOnDisk, GameMode icon, boolean locked, boolean hardcore, boolean cheatsEnabled) {
        this.saveName = saveName;
        this.formatName = formatName;
        this.lastPlayed = lastPlayed;
        this.sizeOnDisk = sizeOnDisk;
        this.icon = icon;
        this.locked = locked;
        this.hardcore = hardcore;
        this.cheatsEnabled = cheatsEnabled;
    }

    /**
     * This is a raw Comparable, so comparing with anything other than a SaveSummary throws
     * ClassCastException.
     */
    @Override
    public int compareTo(Object other) {
        return this.compareWith((SaveSummary) other);
    }

    public boolean isLocked() {
        return this.locked;
    }

    public String getFormatName() {
        return this.formatName;
    }

    public GameMode getIcon() {
        return this.icon;
    }

    public long getLastPlayed() {
        return this.lastPlayed;
    }

    public long getSizeOnDisk() {
        return this.sizeOnDisk;
    }
}
