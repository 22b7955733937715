package unnamed;

import com.google.common.base.Predicate;

/**
 * Loads block state and tile entity lazily and keeps them for later calls.
 */
public class CachedBlockInfo {

    private final World world;
    private final GridVector pos;
    private final boolean forceLoad;
    private BlockState2 blockState;
    private boolean tileEntityLoaded;
    private TileEntity tileEntity;

    public static Predicate<CachedBlockInfo> predicateOf(Predicate<BlockState2> predicateIn)
    {
        return new CachedBlockPredicate(predicateIn);
    }

    public GridVector getPos()
    {
        return this.pos;
    }

    public BlockState2 getBlockState()
    {
        // Without forceLoad an unloaded position yields null, and the lookup is tried again on the
        // next call.
        if (this.blockState == null && (this.forceLoad || this.world.isBlockLoaded(this.pos)))
        {
            this.blockState = this.world.getBlockState(this.pos);
        }

        return this.blockState;
    }

    public TileEntity getTileEntity()
    {
        // The loaded flag keeps a null tile entity from being looked up again.
        if (this.tileEntity == null && !this.tileEntityLoaded)
        {
            this.tileEntity = this.world.getTileEntity(this.pos);
            this.tileEntityLoaded = true;
        }

        return this.tileEntity;
    }

    public CachedBlockInfo(World worldIn, GridVector posIn, boolean forceLoad)
    {
        this.world = worldIn;
        this.pos = posIn;
        this.forceLoad = forceLoad;
    }
}
