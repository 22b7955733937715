package unnamed;

import com.google.common.base.Predicate;
import com.google.common.cache.CacheBuilder;
import com.google.common.cache.LoadingCache;

/**
 * A 3-D grid of predicates indexed by depth, height and width, tested against the world in any
 * orientation.
 */
public class BlockPattern {

    private final Predicate<CachedBlockInfo>[][][] predicates;
    private final int height;
    private final int width;
    private final int depth;

    public int getHeight()
    {
        return this.height;
    }

    private PatternMatch matchAt(GridVector start, Direction facing, Direction upFacing, LoadingCache<GridVector, CachedBlockInfo> cache)
    {
        for (int i = 0; i < this.width; ++i)
        {
            for (int j = 0; j < this.height; ++j)
            {
                for (int k = 0; k < this.depth; ++k)
                {
                    // Stops at the first failing cell, so later cells may never load their block.
                    if (!this.predicates[k][j][i].apply(cache.getUnchecked(getOffsetPos(start, facing, upFacing, i, j, k))))
                    {
                        return null;
                    }
                }
            }
        }

        return new PatternMatch(start, facing, upFacing, cache, this.width, this.height);
    }

    public static LoadingCache<GridVector, CachedBlockInfo> createCache(World worldIn, boolean forceLoad)
    {
        return CacheBuilder.newBuilder().build(new CachedBlockLoader(worldIn, forceLoad));
    }

    public PatternMatch find(World worldIn, GridVector pos)
    {
        LoadingCache<GridVector, CachedBlockInfo> loadingcache = createCache(worldIn, false);
        // Tries every start inside a cube as large as the largest dimension, e.g. 3x4x2 gives a
        // 4x4x4 cube from pos.
        int i = Math.max(Math.max(this.width, this.height), this.depth);

        for (GridVector blockpos : GridVector.range(pos, pos.offset(i - 1, i - 1, i - 1)))
        {
            for (Direction direction : Direction.values())
            {
                for (Direction direction1 : Direction.values())
                {
                    // Up must be perpendicular to forward; getOffsetPos throws otherwise.
                    if (direction1 != direction && direction1 != direction.getOpposite())
                    {
                        PatternMatch blockpatternhelper = this.matchAt(blockpos, direction, direction1, loadingcache);

                        if (blockpatternhelper != null)
                        {
                            // The first match wins, in scan order of start position and then
                            // directions.
                            return blockpatternhelper;
                        }
                    }
                }
            }
        }

        return null;
    }

    public int getWidth()
    {
        return this.width;
    }

    /**
     * Empty outer arrays give zero sizes; the inner arrays are assumed to be rectangular.
     */
    public BlockPattern(Predicate<CachedBlockInfo>[][][] predicatesIn)
    {
        this.predicates = predicatesIn;
        this.depth = predicatesIn.length;

        if (this.depth > 0)
        {
            this.height = predicatesIn[0].length;

            if (this.height > 0)
            {
                this.width = predicatesIn[0][0].length;
            }
            else
            {
                this.width = 0;
            }
        }
        else
        {
            this.height = 0;
            this.width = 0;
        }
    }

    /**
     * Right is forward cross up; y runs against up and z along forward.
     */
    protected static GridVector getOffsetPos(GridVector pos, Direction facing, Direction facing2, int x, int y, int z)
    {
        if (facing != facing2 && facing != facing2.getOpposite())
        {
            NormalVector vec3i = new NormalVector(facing.getOffsetX(), facing.getOffsetY(), facing.getOffsetZ());
            NormalVector vec3i1 = new NormalVector(facing2.getOffsetX(), facing2.getOffsetY(), facing2.getOffsetZ());
            NormalVector vec3i2 = vec3i.cross(vec3i1);
            return pos.offset(vec3i1.getX() * -y + vec3i2.getX() * x + vec3i.getX() * z, vec3i1.getY() * -y + vec3i2.getY() * x + vec3i.getY() * z, vec3i1.getZ() * -y + vec3i2.getZ() * x + vec3i.getZ() * z);
        }
        else
        {
            throw new IllegalArgumentException(ContainerKeys.strings[0x13bc & ~0x3820]);
        }
    }

}
