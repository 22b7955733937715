/*
 * Implements the placeholder block that fills a cell while a piston moves a block. All motion data
 * lives in a MovingPiston tile entity: the carried block state, the direction, the progress and
 * whether it is extending. Collision and bounds come from the carried block's own shape, shifted
 * along the direction by an offset derived from progress, through getMovedBox and
 * onNeighborChange. Facing and sticky type are the same property objects as in BlockPistonHead,
 * and metadata uses the same layout and decoder. It returns no ray-trace hit, no item and no
 * container, and its dropWithChance drops the carried block on the server side.
 */
package unnamed;

import java.util.Random;

public class BlockPistonMoving extends BlockBase
{
    /**
     * Shares the head's property objects, so both blocks use one facing and type definition.
     */
    public static final EnumProperty facing = BlockPistonHead.facing;
    public static final EnumTypedProperty<PistonType> half = BlockPistonHead.half;

    @Override
    public HitResult collisionRayTrace(World blockAccess, GridVector pos, Vec3 start, Vec3 end)
    {
        // Null means no ray-trace hit on this block.
        return null;
    }

    @Override
    public BoundingBox getCollisionBox(World worldIn, GridVector pos, BlockState2 state)
    {
        // With no MovingPiston at pos there is no box. Otherwise progress is read with 0.0F and
        // turned into an offset f: an extending move at progress 0.25 gives f = 0.75, while a
        // retracting one keeps 0.25.
        MovingPiston tileentitypiston = this.getTileEntityAt(worldIn, pos);

        if (tileentitypiston == null)
        {
            return null;
        }
        else
        {
            float f = tileentitypiston.getExtendedProgress(0.0F);

            if (tileentitypiston.isExtending())
            {
                f = 1.0F - f;
            }

            return this.getMovedBox(worldIn, pos, tileentitypiston.getPistonState(), f, tileentitypiston.getFacing());
        }
    }

    @Override
    public Item createNewTileEntity(BlockState2 state, Random rand, int fortune)
    {
        return null;
    }

    @Override
    public void onBlockAddedAt(World worldIn, GridVector pos, BlockState2 state)
    {
        // If the cell behind holds an extended PistonBlock, that cell is cleared; unlike the
        // head's onBlockAdded, nothing is dropped.
        GridVector blockpos = pos.step(state.getValue(facing).getOpposite());
        BlockState2 iblockstate = worldIn.getBlockState(blockpos);

        if (iblockstate.getBlock() instanceof PistonBlock)
        {
            if (iblockstate.getValue(PistonBlock.EXTENDED).booleanValue())
            {
                worldIn.setBlockToAir(blockpos);
            }
        }
    }

    /**
     * Returns null when the tile entity is missing or of another type, and each caller here checks
     * for null.
     */
    private MovingPiston getTileEntityAt(IBlockAccess worldIn, GridVector pos)
    {
        TileEntity tileentity = worldIn.getTileEntity(pos);
        return tileentity instanceof MovingPiston ? (MovingPiston)tileentity : null;
    }

    @Override
    protected StateDefinition createBlockState()
    {
        return new StateDefinition(this, facing, half);
    }

    @Override
    public boolean isFullCube()
    {
        return false;
    }

    @Override
    public int getCheckedValue(BlockState2 state)
    {
        // Same layout as BlockPistonHead; for example, a normal piston with facing index 2 encodes
        // as 2.
        int index = 0 | state.getValue(facing).getIndex();

        // bit 8 marks the sticky type
        if (state.getValue(half) == PistonType.STICKY)
        {
            index |= 8;
        }

        return index;
    }

    @Override
    public boolean canPlaceBlockAt(World worldIn, GridVector pos)
    {
        return false;
    }

    @Override
    public void onBlockAdded(World worldIn, GridVector pos, BlockState2 state)
    {
        // When a MovingPiston is already in the cell, adding the block completes that move through
        // finishMoving and skips the usual handling in super.
        TileEntity tileentity = worldIn.getTileEntity(pos);

        if (tileentity instanceof MovingPiston)
        {
            ((MovingPiston)tileentity).finishMoving();
        }
        else
        {
            super.onBlockAdded(worldIn, pos, state);
        }
    }

    @Override
    public TileEntity createContainer(World worldIn, int meta)
    {
        return null;
    }

    /**
     * Returns the carried block's collision box, shrunk on the side the direction points to, or
     * null when the carried state is this block or air, or has no box. For EAST (x offset 1) at
     * progress 0.25, a full cube's maxX drops from 1 to 0.75; for WEST, minX rises from 0 to 0.25.
     * Axes with offset 0 stay unchanged.
     */
    public BoundingBox getMovedBox(World worldIn, GridVector pos, BlockState2 state, float progress, Direction direction)
    {
        // Excluding this block keeps getCollisionBox from calling back into itself through a
        // carried state of the same block.
        if (state.getBlock() != this && state.getBlock().getMaterial() != Material.AIR)
        {
            BoundingBox axisalignedbb = state.getBlock().getCollisionBox(worldIn, pos, state);

            if (axisalignedbb == null)
            {
                return null;
            }
            else
            {
                double d0 = axisalignedbb.minX;
                double d1 = axisalignedbb.minY;
                double d2 = axisalignedbb.minZ;
                double d3 = axisalignedbb.maxX;
                double d4 = axisalignedbb.maxY;
                double d5 = axisalignedbb.maxZ;

                // shrink the box back along the direction of movement
                if (direction.getOffsetX() < 0)
                {
                    d0 -= (double)((float)direction.getOffsetX() * progress);
                }
                else
                {
                    d3 -= (double)((float)direction.getOffsetX() * progress);
                }

                if (direction.getOffsetY() < 0)
                {
                    d1 -= (double)((float)direction.getOffsetY() * progress);
                }
                else
                {
                    d4 -= (double)((float)direction.getOffsetY() * progress);
                }

                if (direction.getOffsetZ() < 0)
                {
                    d2 -= (double)((float)direction.getOffsetZ() * progress);
                }
                else
                {
                    d5 -= (double)((float)direction.getOffsetZ() * progress);
                }

                return new BoundingBox(d0, d1, d2, d3, d4, d5);
            }
        }
        else
        {
            return null;
        }
    }

    @Override
    public boolean canFallThrough(World worldIn, GridVector pos, Direction side)
    {
        return false;
    }

    @Override
    public boolean isEntityBlock()
    {
        return false;
    }

    @Override
    public void dropWithChance(World worldIn, GridVector pos, BlockState2 state, float chance, int fortune)
    {
        // Only the server side drops, and what it drops is the carried state's block at this
        // position.
        if (!worldIn.isRemote)
        {
            MovingPiston tileentitypiston = this.getTileEntityAt(worldIn, pos);

            if (tileentitypiston != null)
            {
                BlockState2 iblockstate = tileentitypiston.getPistonState();
                iblockstate.getBlock().dropBlock(worldIn, pos, iblockstate, 0);
            }
        }
    }

    @Override
    public void onNeighborChange(IBlockAccess reader, GridVector pos)
    {
        // Copies the carried block's bounds into this block's bounds, shifted by f along the
        // facing. The carried block's onNeighborChange runs first so that its bounds are set for
        // this position before getMinX and the others are read.
        MovingPiston tileentitypiston = this.getTileEntityAt(reader, pos);

        if (tileentitypiston != null)
        {
            Block iblockstate = tileentitypiston.getPistonState().getBlock();

            // A carried state of this block or of air leaves the current bounds as they are.
            if (iblockstate == this || iblockstate.getMaterial() == Material.AIR)
            {
                return;
            }

            float f = tileentitypiston.getExtendedProgress(0.0F);

            if (tileentitypiston.isExtending())
            {
                f = 1.0F - f;
            }

            iblockstate.onNeighborChange(reader, pos);

            // A carried piston base gets f = 0, so its bounds are copied without a shift.
            if (iblockstate == Blocks.piston || iblockstate == Blocks.stickyPiston)
            {
                f = 0.0F;
            }

            // For example, with facing EAST (x offset 1), f = 0.75 and a full cube, minX becomes
            // -0.75 and maxX becomes 0.25.
            Direction enumfacing = tileentitypiston.getFacing();
            // Each bound is offset along its own axis.
            this.minX = iblockstate.getMinX() - (double)((float)enumfacing.getOffsetX() * f);
            this.minZ = iblockstate.getMinZ() - (double)((float)enumfacing.getOffsetZ() * f);
            this.minY = iblockstate.getMinY() - (double)((float)enumfacing.getOffsetY() * f);
            this.maxX = iblockstate.getMaxX() - (double)((float)enumfacing.getOffsetX() * f);
            this.maxZ = iblockstate.getMaxZ() - (double)((float)enumfacing.getOffsetZ() * f);
            this.maxY = iblockstate.getMaxY() - (double)((float)enumfacing.getOffsetY() * f);
        }
    }

    /**
     * Passes its arguments straight through to the MovingPiston constructor in the same order.
     */
    public static TileEntity newMovingTileEntity(BlockState2 pistonState, Direction face, boolean extending, boolean shouldHeadBeRendered)
    {
        return new MovingPiston(pistonState, face, extending, shouldHeadBeRendered);
    }

    @Override
    public void onNeighborBlockChange(World worldIn, GridVector pos, BlockState2 state, Block neighborBlock)
    {
        if (!worldIn.isRemote)
        {
            worldIn.getTileEntity(pos);
        }
    }

    @Override
    public boolean onBlockActivated(World worldIn, GridVector pos, BlockState2 state, EntityPlayer playerIn, Direction side, float hitX, float hitY, float hitZ)
    {
        // On the server, activating a placeholder that has no tile entity removes it and counts as
        // handled; otherwise nothing changes and false is returned.
        if (!worldIn.isRemote && worldIn.getTileEntity(pos) == null)
        {
            worldIn.setBlockToAir(pos);
            return true;
        }
        else
        {
            return false;
        }
    }

    public BlockPistonMoving()
    {
        super(Material.STONE_ROCK);
        // The default state faces NORTH and is not sticky.
        this.setItemBlock(this.stateContainer.getDefaultState().withProperty(facing, Direction.NORTH).withProperty(half, PistonType.DEFAULT));
        this.setHardness(-1.0F);
    }

    @Override
    public Item createTileEntity(World worldIn, GridVector pos)
    {
        return null;
    }

    @Override
    public BlockState2 getStateFromMeta(int meta)
    {
        // Decodes with the head's getFacingFromMeta, so both blocks read metadata identically;
        // meta 9 gives facing index 1 and STICKY.
        return this.getItemBlock().withProperty(facing, BlockPistonHead.getFacingFromMeta(meta)).withProperty(half, (meta & 8) > 0 ? PistonType.STICKY : PistonType.DEFAULT);
    }
}
