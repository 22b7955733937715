package unnamed;

import com.google.common.base.Objects;
import com.google.common.cache.LoadingCache;

/**
 * Records where and how a pattern matched, sharing the cache used during the search.
 */
public class PatternMatch {

    public PatternMatch(GridVector start, Direction facing, Direction upFacing, LoadingCache<GridVector, CachedBlockInfo> cache, int width, int height)
    {
        this.start = start;
        this.forwardFacing = facing;
        this.upFacing = upFacing;
        this.cache = cache;
        this.width = width;
        this.height = height;
    }

    /**
     * Passes the offsets to getOffsetPos in its x, y, z order, so forwardOffset moves against up
     * and upOffset moves along forward.
     */
    public CachedBlockInfo getInfo(int rightOffset, int forwardOffset, int upOffset)
    {
        return this.cache.getUnchecked(BlockPattern.getOffsetPos(this.start, this.getForwardFacing(), this.getUpFacing(), rightOffset, forwardOffset, upOffset));
    }

    @Override
    public String toString()
    {
        return Objects.toStringHelper(this).add(StringTable2.strings[0x70b1 & 0x121], this.upFacing).add(StringTable.strings[0x48e & ~0x4d71], this.forwardFacing).add(StringTable.strings[0x648f & ~0x7f60], this.start).toString();
    }

    private final Direction forwardFacing;
    private final Direction upFacing;
    private final LoadingCache<GridVector, CachedBlockInfo> cache;
    private final GridVector start;
    private final int width;
    private final int height;

    public GridVector getStart()
    {
        return this.start;
    }

    public int getWidth()
    {
        return this.width;
    }

    public Direction getForwardFacing()
    {
        return this.forwardFacing;
    }

    public Direction getUpFacing()
    {
        return this.upFacing;
    }

    public int getHeight()
    {
        return this.height;
    }

}
