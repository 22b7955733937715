/*
 * Holds an owning SaveEntry together with a RegionEntry list and depth and height values, read
 * through getters.
 */
package unnamed;

import java.util.List;

public class RegionData {
    private List<RegionEntry> entries;
    private int depth;
    /**
     * Package-visible and final; it is set once by the constructor.
     */
    final SaveEntry owner;
    private int height;

    public RegionData(SaveEntry owner) {
        this.owner = owner;
    }

    public int getDepth() {
        return this.depth;
    }

    public int getHeight() {
        return this.height;
    }

    public List<RegionEntry> getEntries() {
        return this.entries;
    }
}
