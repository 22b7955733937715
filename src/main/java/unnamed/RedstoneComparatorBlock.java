/*
 * Models a wire piece whose MODE is a straight or ascending RailDirection and whose POWERED flag
 * is set when the piece is directly powered, or when a chain of POWERED same-block, same-axis
 * neighbors leads to a directly powered piece. A neighbor change recomputes the flag through
 * searchPower. That method steps one piece along MODE and hands off to checkNeighbor, which
 * recurses back into searchPower, so together they walk the chain to a depth of 8. Metadata packs
 * MODE into the low three bits and POWERED into the bit of value 8.
 */
package unnamed;

public class RedstoneComparatorBlock extends AbstractRedstoneWire
{
    public static final EnumTypedProperty<RailDirection> MODE = EnumTypedProperty.create(StringPool.strings[0x53be & 0x3bf], RailDirection.class, new ComparatorShapeFilter());
    public static final BooleanProperty POWERED = BooleanProperty.create(ExtraStringPool.entries[0x6bff & ~0x7c00]);

    @Override
    public BlockState2 getStateFromMeta(int meta)
    {
        // Inverse of getCheckedValue: meta & 7 picks the shape and bit 8 the flag, so meta 13 (8 +
        // 5) gives RailDirection.fromMeta(5), powered.
        return this.getItemBlock().withProperty(MODE, RailDirection.fromMeta(meta & 7)).withProperty(POWERED, Boolean.valueOf((meta & 8) > 0));
    }

    @Override
    protected StateDefinition createBlockState()
    {
        return new StateDefinition(this, MODE, POWERED);
    }

    @Override
    protected void onWireNeighborChange(World worldIn, GridVector pos, BlockState2 state, Block neighbor)
    {
        boolean wasPowered = ((Boolean)state.getValue(POWERED)).booleanValue();
        // Direct power is checked first; otherwise the chain is searched in both directions, each
        // search starting at depth 0.
        boolean powered = worldIn.isBlockPowered(pos) || this.searchPower(worldIn, pos, state, true, 0) || this.searchPower(worldIn, pos, state, false, 0);

        // The world is written only when the flag changes, so a repeated neighbor update with the
        // same result sends no further notifications.
        if (wasPowered != powered)
        {
            worldIn.setBlockState(pos, state.withProperty(POWERED, Boolean.valueOf(powered)), 3);
            worldIn.notifyNeighborsOfStateChange(pos.down(), this);

            // Uses the shape from the old state; an ascending piece also notifies above it, since
            // searchPower can link pieces one level up.
            if (((RailDirection) state.getValue(MODE)).isAscending())
            {
                worldIn.notifyNeighborsOfStateChange(pos.up(), this);
            }
        }
    }

    protected RedstoneComparatorBlock()
    {
        super(true);
        // Default state is a flat NORTH_SOUTH piece that is not powered.
        setItemBlock(stateContainer.getDefaultState().withProperty(MODE, RailDirection.NORTH_SOUTH).withProperty(POWERED, Boolean.valueOf(false)));
    }

    // Follows connected pieces in one direction, at most 8 steps deep
    protected boolean searchPower(World worldIn, GridVector pos, BlockState2 state, boolean forward, int depth)
    {
        // Depth counts pieces already walked, so a search starting at 0 examines at most 8 further
        // pieces before this cutoff returns false.
        if (depth >= 8)
        {
            return false;
        }
        else
        {
            int i = pos.getX();
            int j = pos.getY();
            int k = pos.getZ();
            // Cleared on the step that climbs to the high end of a slope, where only the raised
            // spot is tried; otherwise the spot one below is tried as well, so a chain can descend
            // onto a lower slope.
            boolean checkBelow = true;
            RailDirection mode = (RailDirection) state.getValue(MODE);

            switch (mode)
            {
            case NORTH_SOUTH:
                if (forward)
                {
                    ++k;
                }
                else
                {
                    --k;
                }

                break;

            case EAST_WEST:
                if (forward)
                {
                    --i;
                }
                else
                {
                    ++i;
                }

                break;

            // Ascending modes become their flat axis after the step, because checkNeighbor only
            // compares axes. Example: ASCENDING_EAST at (10, 64, 5) with forward false checks only
            // (11, 65, 5); with forward true it checks (9, 64, 5) and then (9, 63, 5).
            case ASCENDING_EAST:
                if (forward)
                {
                    --i;
                }
                else
                {
                    ++i;
                    ++j;
                    checkBelow = false;
                }

                mode = RailDirection.EAST_WEST;
                break;

            case ASCENDING_WEST:
                if (forward)
                {
                    --i;
                    ++j;
                    checkBelow = false;
                }
                else
                {
                    ++i;
                }

                mode = RailDirection.EAST_WEST;
                break;

            case ASCENDING_NORTH:
                if (forward)
                {
                    ++k;
                }
                else
                {
                    --k;
                    ++j;
                    checkBelow = false;
                }

                mode = RailDirection.NORTH_SOUTH;
                break;

            case ASCENDING_SOUTH:
                if (forward)
                {
                    ++k;
                    ++j;
                    checkBelow = false;
                }
                else
                {
                    --k;
                }

                mode = RailDirection.NORTH_SOUTH;
            }

            // Short-circuits: the spot one lower is tried only when the same-level spot fails and
            // checkBelow still holds.
            return this.checkNeighbor(worldIn, new GridVector(i, j, k), forward, depth, mode) || checkBelow && this.checkNeighbor(worldIn, new GridVector(i, j - 1, k), forward, depth, mode);
        }
    }

    @Override
    public int getCheckedValue(BlockState2 state) {
        int i = 0;
        // Shape metadata goes in the low bits and 8 is or-ed in for POWERED; getStateFromMeta
        // reads it back.
        i = i | ((RailDirection)state.getValue(MODE)).getMetadata();
        if(((Boolean)state.getValue(POWERED)).booleanValue()) {
            i |= 8;
        }

        return i;
    }

    protected boolean checkNeighbor(World worldIn, GridVector pos, boolean forward, int depth, RailDirection shape)
    {
        BlockState2 neighborState = worldIn.getBlockState(pos);

        // Only pieces of this same block take part in the chain.
        if (neighborState.getBlock() != this)
        {
            return false;
        }
        else
        {
            RailDirection neighborMode = (RailDirection) neighborState.getValue(MODE);
            // A neighbor on the crossing axis, flat or ascending, is refused. It must also be
            // POWERED and either be directly powered or continue the chain one level deeper in the
            // same direction.
            return (shape != RailDirection.EAST_WEST ||
                    neighborMode != RailDirection.NORTH_SOUTH &&
                    neighborMode != RailDirection.ASCENDING_SOUTH &&
                    neighborMode != RailDirection.ASCENDING_NORTH) &&
                   (shape != RailDirection.NORTH_SOUTH ||
                    neighborMode != RailDirection.EAST_WEST &&
                    neighborMode != RailDirection.ASCENDING_EAST &&
                    neighborMode != RailDirection.ASCENDING_WEST) &&
                   neighborState.getValue(POWERED).booleanValue() &&
                   (worldIn.isBlockPowered(pos) || this.searchPower(worldIn, pos, neighborState, forward, depth + 1));
        }
    }

    @Override
    public Property2<RailDirection> getWireProperty() {
        return MODE;
    }

}
