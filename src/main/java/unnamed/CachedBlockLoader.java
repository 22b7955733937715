package unnamed;

import com.google.common.cache.CacheLoader;

/**
 * Creates cached info per position so each block is read at most once per cache.
 */
class CachedBlockLoader extends CacheLoader<GridVector, CachedBlockInfo>
{
    private final World world;
    private final boolean forceLoad;

    public CachedBlockLoader(World worldIn, boolean forceloadIn)
    {
        this.world = worldIn;
        this.forceLoad = forceloadIn;
    }

    public CachedBlockInfo createInfo(GridVector pos)
    {
        return new CachedBlockInfo(this.world, pos, this.forceLoad);
    }

    @Override
    public CachedBlockInfo load(GridVector pos)
    {
        return createInfo(pos);
    }
}
