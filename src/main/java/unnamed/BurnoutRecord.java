/*
 * Pairs a grid position with the world time it was recorded.
 */
package unnamed;

class BurnoutRecord {
    GridVector pos;
    long time;

    public BurnoutRecord(GridVector pos, long time) {
        this.pos = pos;
        this.time = time;
    }
}
