package unnamed;

/**
 * Per-player send state for one map: a dirty rectangle of changed pixels and a counter for
 * marker-only packets.
 */
public class MapPlayerData {
    public final EntityPlayer owner;
    private boolean dirty;
    private int minX;
    private int minY;
    private int maxX;
    private int maxY;
    final ChunkTarget mapData;
    public int sendCount;
    private int tickCount;

    public void expandDirtyRect(int x, int y) {
        if (this.dirty) {
            this.minX = Math.min(this.minX, x);
            this.minY = Math.min(this.minY, y);
            this.maxX = Math.max(this.maxX, x);
            this.maxY = Math.max(this.maxY, y);
        } else {
            this.dirty = true;
            this.minX = x;
            this.minY = y;
            this.maxX = x;
            this.maxY = y;
        }

    }

    /**
     * Starts dirty over the whole 0..127 square, so the first packet carries the full image.
     */
    public MapPlayerData(ChunkTarget mapData, EntityPlayer player) {
        this.mapData = mapData;
        this.dirty = true;
        this.minX = 0;
        this.minY = 0;
        this.maxX = 127;
        this.maxY = 127;
        this.owner = player;
    }

    public Packet createUpdatePacket(ItemStack stack) {

        if (this.dirty) {
            this.dirty = false;
            // Width and height are inclusive spans. For example, minX 10 and maxX 12 give 3
            // columns.
            return new ColumnDataPacket(stack.getRawDamage(), this.mapData.scale, this.mapData.decorations.values(), this.mapData.colors, this.minX, this.minY, this.maxX + 1 - this.minX, this.maxY + 1 - this.minY);
        } else {
            // When clean, every fifth call (starting with the first) sends markers with an empty
            // rectangle. Other calls return null.
            return this.tickCount++ % 5 == 0 ? new ColumnDataPacket(stack.getRawDamage(), this.mapData.scale, this.mapData.decorations.values(), this.mapData.colors, 0, 0, 0, 0) : null;
        }
    }
}
