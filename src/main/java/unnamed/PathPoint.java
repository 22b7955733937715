/*
 * Holds one grid node for the A* search. The block coordinates are fixed when the node is built,
 * and the search writes its costs, parent link and closed flag onto it. `heapIndex` records the
 * node's slot in the open-set heap, with -1 meaning it is not in the heap. The hash value is
 * computed once from the coordinates and is used both by `hashCode` and as a fast first test in
 * `equals`.
 */
package unnamed;

public class PathPoint
{
    /**
     * `fCost` is the heap ordering key, `gCost` the cost from the start, and `hCost` the squared
     * distance to the goal.
     */
    float fCost;
    public final int blockX;
    public final int blockY;
    int heapIndex = -1;
    PathPoint cameFrom;
    float gCost;
    float hCost;
    public final int blockZ;
    public boolean closed;
    private final int hashValue;

    // Packs the coordinates and their signs into one int
    public static int hash(int x, int y, int z)
    {
        // Only the low 8 bits of y and the low 15 bits of x and z take part. Different coordinates
        // can therefore share a value, which is why `equals` also compares the coordinates.
        return y & 255 | (x & 32767) << 8 | (z & 32767) << 24 | (x < 0 ? Integer.MIN_VALUE : 0) | (z < 0 ? 32768 : 0);
    }

    public String toString()
    {
        return this.blockX + StringTable.strings[~0x652D & 0xFB] + this.blockY + StringTable.strings[0x50FA & 0x26D2] + this.blockZ;
    }

    /**
     * Returns the squared distance, with no square root. `PathFinder` uses it for all costs.
     */
    public float distanceSqr(PathPoint PathPoint)
    {
        float f = (PathPoint.blockX - this.blockX);
        float f1 = (PathPoint.blockY - this.blockY);
        float f2 = (PathPoint.blockZ - this.blockZ);
        return f * f + f1 * f1 + f2 * f2;
    }

    public PathPoint(int blockX, int blockY, int blockZ)
    {
        this.blockX = blockX;
        this.blockY = blockY;
        this.blockZ = blockZ;
        this.hashValue = hash(blockX, blockY, blockZ);
    }

    public boolean isInHeap()
    {
        return this.heapIndex >= 0;
    }

    public float distance(PathPoint PathPoint)
    {
        float f = (PathPoint.blockX - this.blockX);
        float f1 = (PathPoint.blockY - this.blockY);
        float f2 = (PathPoint.blockZ - this.blockZ);
        return MathHelper.sqrt(f * f + f1 * f1 + f2 * f2);
    }

    public int hashCode()
    {
        return this.hashValue;
    }

    public boolean equals(Object obj)
    {
        if (!(obj instanceof PathPoint))
        {
            return false;
        }
        else
        {
            PathPoint PathPoint = (PathPoint)obj;
            // The cheap hash comparison comes first and rejects most non-matching nodes before the
            // coordinate checks.
            return this.hashValue == PathPoint.hashValue && this.blockX == PathPoint.blockX && this.blockY == PathPoint.blockY && this.blockZ == PathPoint.blockZ;
        }
    }
}
