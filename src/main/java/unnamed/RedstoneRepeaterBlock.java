/*
 * Detects AbstractMinecart entities inside a box slightly smaller than the block and keeps POWERED
 * in step with whether any are present. Only updateState writes the flag to the world. It runs
 * after placement, on onBlockPlayed while the block is unpowered and on dropBlockWithChance while
 * it is powered, and while the block is occupied it schedules another update after getTickRate.
 * When powered, the block reports 15 for getFireSpreadSpeed and for the UP side in
 * getLightValueAt, and getWeakPower derives a value from the first matching entity. Metadata packs
 * SHAPE into the low three bits and POWERED into the bit of value 8.
 */
package unnamed;

import com.google.common.base.Predicate;

import java.util.List;
import java.util.Random;

public class RedstoneRepeaterBlock extends AbstractRedstoneWire
{
    
    public static final EnumTypedProperty<RailDirection> SHAPE = EnumTypedProperty.create(StringPool.strings[0x3be & 0x23ff], RailDirection.class, new ShapeFilter());
    
    public static final BooleanProperty POWERED = BooleanProperty.create(ExtraStringPool.entries[0x3ff & 0x3bff]);

    @Override
    public void onBlockPlacedBy(World worldIn, GridVector pos, BlockState2 state)
    {
        super.onBlockPlacedBy(worldIn, pos, state);
        this.updateState(worldIn, pos, state);
    }

    @Override
    public void dropBlockWithChance(World worldIn, GridVector pos, BlockState2 state, Random random)
    {
        
        // Skips remote worlds; only a powered block rechecks here, so it can switch off once no
        // cart is left in the box.
        if(!worldIn.isRemote && ((Boolean)state.getValue(POWERED)).booleanValue())
        {
            this.updateState(worldIn, pos, state);
        }
    }

    @Override
    public int getCheckedValue(BlockState2 state) {
        int i = 0;
        i = i | ((RailDirection) state.getValue(SHAPE)).getMetadata();

        if(((Boolean) state.getValue(POWERED)).booleanValue())
        {
            i |= 8;
        }

        return i;
    }

    @Override
    public int getLightValueAt(IBlockAccess access, GridVector pos, BlockState2 state, Direction side)
    {
        // Nonzero only for the UP side of a powered block.
        return !((Boolean)state.getValue(POWERED)).booleanValue()?0:(side == Direction.UP?15:0);
    }

    @Override
    public int getTickRate(World worldIn)
    {
        return 20;
    }

    @Override
    public int getWeakPower(World worldIn, GridVector pos)
    {
        BlockState2 state = worldIn.getBlockState(pos);

        if (((Boolean) state.getValue(POWERED)).booleanValue())
        {
            // A SyncedMobEntity in the box takes precedence, and its controller's permission level
            // is returned as is.
            List<SyncedMobEntity> list = this.getEntitiesOf(worldIn, pos, SyncedMobEntity.class, new Predicate[0]);

            if (!list.isEmpty())
            {
                return ((SyncedMobEntity) list.get(0)).getController().getPermissionLevel();
            }

            // Otherwise the first cart passing Predicates2.FIRE_ENTITY is read as an ItemInventory
            // and its contents give the signal; with neither present the result is 0.
            List<AbstractMinecart> list1 = this.<AbstractMinecart>getEntitiesOf(worldIn, pos, AbstractMinecart.class, Predicates2.FIRE_ENTITY);

            if (!list1.isEmpty())
            {
                return AbstractContainer.calculateInventorySignal((ItemInventory) list1.get(0));
            }
        }

        return 0;
    }

    @Override
    public int getFireSpreadSpeed(IBlockAccess access, GridVector pos, BlockState2 state, Direction side)
    {
        return ((Boolean)state.getValue(POWERED)).booleanValue()?15:0;
    }

    @Override
    public void randomTick(World worldIn, GridVector pos, BlockState2 state, Random random)
    {
    }

    @Override
    public boolean hasTileEntity()
    {
        return true;
    }

    protected <T extends AbstractMinecart> List<T> getEntitiesOf(World worldIn, GridVector pos, Class<T> clazz, Predicate<Entity>... filters)
    {
        BoundingBox searchArea = this.getSearchArea(pos);
        // Exactly one filter is applied; with zero filters, or with two or more, the unfiltered
        // query runs.
        return filters.length != 1 ? worldIn.<T>getEntitiesWithinAABB(clazz, searchArea) : worldIn.<T>getEntitiesWithinAABB(clazz, searchArea, filters[0]);
    }

    @Override
    protected StateDefinition createBlockState()
    {
        return new StateDefinition(this, SHAPE, POWERED);
    }

    public RedstoneRepeaterBlock()
    {
        super(true);
        // Starts unpowered with a flat NORTH_SOUTH shape.
        setItemBlock(stateContainer.getDefaultState().withProperty(POWERED, Boolean.valueOf(false)).withProperty(SHAPE, RailDirection.NORTH_SOUTH));
        this.setRandomTick(true);
    }

    @Override
    public Property2<RailDirection> getWireProperty()
    {
        return SHAPE;
    }

    @Override
    public boolean isOpaque()
    {
        return true;
    }

    @Override
    public void onBlockPlayed(World worldIn, GridVector pos, BlockState2 state, Entity entity)
    {
        // Only an unpowered block reacts here, so repeated calls while already powered do no work.
        if(!worldIn.isRemote && !((Boolean)state.getValue(POWERED)).booleanValue())
        {
            this.updateState(worldIn, pos, state);
        }
    }

    private void updateState(World worldIn, GridVector pos, BlockState2 state)
    {
        boolean wasPowered = ((Boolean)state.getValue(POWERED)).booleanValue();
        boolean occupied = false;
        // Any cart of any kind in the box counts as occupied, since no filter is passed.
        List<AbstractMinecart> list = this.<AbstractMinecart>getEntitiesOf(worldIn, pos, AbstractMinecart.class, new Predicate[0]);

        if(!list.isEmpty())
        {
            occupied = true;
        }

        
        // The two branches are exclusive: the world is written, and this block and the one below
        // are notified and re-rendered, only when the flag actually flips.
        if(occupied && !wasPowered)
        {
            worldIn.setBlockState(pos, state.withProperty(POWERED, Boolean.valueOf(true)), 3);
            worldIn.notifyNeighborsOfStateChange(pos, this);
            worldIn.notifyNeighborsOfStateChange(pos.down(), this);
            worldIn.markBlockRangeForRenderUpdate(pos, pos);
        }

        
        if(!occupied && wasPowered)
        {
            worldIn.setBlockState(pos, state.withProperty(POWERED, Boolean.valueOf(false)), 3);
            worldIn.notifyNeighborsOfStateChange(pos, this);
            worldIn.notifyNeighborsOfStateChange(pos.down(), this);
            worldIn.markBlockRangeForRenderUpdate(pos, pos);
        }

        if(occupied)
        {
            // While a cart is present, another update is scheduled after a delay of getTickRate
            // (20), so the cart leaving is noticed without any other trigger.
            worldIn.scheduleBlockUpdate(pos, this, this.getTickRate(worldIn));
        }

        // Neighbors are notified on every call, even when nothing changed.
        worldIn.notifyNeighborsOfStateChange(pos, this);
    }

    private BoundingBox getSearchArea(GridVector pos)
    {
        float f = 0.2F;
        // Insets x and z by 0.2 on both sides and lowers the top by 0.2, keeping the bottom at the
        // block's base: pos (3, 10, -2) gives (3.2, 10, -1.8) to (3.8, 10.8, -1.2).
        return new BoundingBox((double)((float)pos.getX() + f), (double)pos.getY(), (double)((float)pos.getZ() + f), (double)((float)(pos.getX() + 1) - f), (double)((float)(pos.getY() + 1) - f), (double)((float)(pos.getZ() + 1) - f));
    }

    @Override
    public BlockState2 getStateFromMeta(int meta)
    {
        // Reverse of getCheckedValue: meta 9 gives RailDirection.fromMeta(1) with POWERED true.
        return this.getItemBlock().withProperty(SHAPE, RailDirection.fromMeta(meta & 7)).withProperty(POWERED, Boolean.valueOf((meta & 8) > 0));
    }
    
}
