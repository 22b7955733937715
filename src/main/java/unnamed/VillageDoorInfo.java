package unnamed;

/**
 * A door of a village: its position, the horizontal offset towards the inside of the house, the
 * last time a villager passed it, a counter of how often it was restricted since the last reset,
 * and whether it no longer belongs to the village.
 */
public class VillageDoorInfo {
    private final GridVector doorPos;
    private final GridVector insidePos;
    private final int insideX;
    private final int insideZ;
    private int lastActivityTime;
    private boolean detached;
    private int counter;

    public VillageDoorInfo(GridVector doorPos, int insideX, int insideZ, int lastActivityTime) {
        this.doorPos = doorPos;
        this.insideX = insideX;
        this.insideZ = insideZ;
        this.insidePos = doorPos.offset(insideX, 0, insideZ);
        this.lastActivityTime = lastActivityTime;
    }

    public GridVector getDoorPos() {
        return this.doorPos;
    }

    /**
     * The position one step inside the house.
     */
    public GridVector getInsidePos() {
        return this.insidePos;
    }

    /**
     * The x offset from the door to the inside (saved with the door).
     */
    public int getDoorHeight() {
        return this.insideX;
    }

    /**
     * The z offset from the door to the inside (saved with the door).
     */
    public int getDoorWidth() {
        return this.insideZ;
    }

    public int getDistanceToPoint(int x, int y, int z) {
        return (int)this.doorPos.distanceSq(x, y, z);
    }

    public int getDistanceSq(GridVector pos) {
        return (int)pos.distanceSq(this.doorPos);
    }

    public int getInsideDistance(GridVector pos) {
        return (int)this.insidePos.distanceSq(pos);
    }

    /**
     * True when pos lies on the inside side of the door.
     */
    public boolean isInsideDoor(GridVector pos) {
        int dx = pos.getX() - this.doorPos.getX();
        int dz = pos.getZ() - this.doorPos.getZ();
        return dx * this.insideX + dz * this.insideZ >= 0;
    }

    public int getLastActivityTime() {
        return this.lastActivityTime;
    }

    public void setLastActivityTime(int time) {
        this.lastActivityTime = time;
    }

    public void resetCounter() {
        this.counter = 0;
    }

    public void incrementCounter() {
        ++this.counter;
    }

    public int getCounter() {
        return this.counter;
    }

    public boolean isDetached() {
        return this.detached;
    }

    public void setDetached(boolean detached) {
        this.detached = detached;
    }
}
