/*
 * Implements the piston head block that stands in front of an extended piston base. Its state has
 * a facing, a sticky or normal type and a powered flag. getCheckedValue packs the facing index
 * into the low three bits and the sticky type into the 8 bit, and getStateFromMeta reads that
 * layout back through getFacingFromMeta. Powered is not stored, so decoded states keep the default
 * false. The shape is two boxes: a quarter-thick plate from setFacingBounds and a narrower box
 * from setHeadBounds, and collision adds both in turn.
 */
package unnamed;

import java.util.List;
import java.util.Random;

public class BlockPistonHead extends Block
{
    /**
     * The facing points from the base toward the plate, so each method here that looks for the
     * base steps once in the opposite direction.
     */
    public static final EnumProperty facing = EnumProperty.createAll(q.q[~0x7905 & 0x1bb]);
    /**
     * STICKY versus DEFAULT also decides which piston item createTileEntity returns.
     */
    public static final EnumTypedProperty<PistonType> half = EnumTypedProperty.create(w.q[0x2f7 & 0x473], PistonType.class);
    /**
     * Part of the state definition but never written by getCheckedValue, so a state rebuilt by
     * getStateFromMeta keeps the constructor's default of false.
     */
    public static final BooleanProperty powered = BooleanProperty.create(y.q[0x739 & ~0x3d93]);

    @Override
    public boolean isEntityBlock()
    {
        return false;
    }

    @Override
    protected StateDefinition createBlockState()
    {
        return new StateDefinition(this, facing, half, powered);
    }

    @Override
    public void onBlockAdded(World worldIn, GridVector pos, BlockState2 state)
    {
        super.onBlockAdded(worldIn, pos, state);
        // One cell behind the new head: if an extended piston or sticky piston base is there, it
        // is dropped as an item and its cell cleared.
        GridVector blockpos = pos.step(state.getValue(facing).getOpposite());
        BlockState2 iblockstate = worldIn.getBlockState(blockpos);

        if (iblockstate.getBlock() == Blocks.piston || iblockstate.getBlock() == Blocks.stickyPiston)
        {
            if (iblockstate.getValue(PistonBlock.EXTENDED).booleanValue())
            {
                iblockstate.getBlock().dropBlock(worldIn, blockpos, iblockstate, 0);
                worldIn.setBlockToAir(blockpos);
            }
        }
    }

    @Override
    public boolean isFullCube()
    {
        return false;
    }

    @Override
    public int getCheckedValue(BlockState2 state)
    {
        int index = 0;
        // For example, a sticky head with facing index 3 encodes as 3 | 8 = 11.
        index = index | state.getValue(facing).getIndex();

        // bit 8 marks the sticky type
        if (state.getValue(half) == PistonType.STICKY)
        {
            index |= 8;
        }

        return index;
    }

    @Override
    public void onNeighborChange(IBlockAccess worldIn, GridVector pos)
    {
        // Leaves the shared bounds at the plate only; the narrower box is set just for collision.
        BlockState2 iblockstate = worldIn.getBlockState(pos);
        this.setFacingBounds(iblockstate);
    }

    @Override
    public boolean shouldSideBeRenderedBy(IBlockAccess worldIn, GridVector pos, Direction side)
    {
        return true;
    }

    /**
     * Sets the bounds to a narrower box behind the plate; for UP it spans x and z 0.375 to 0.625
     * and y 0 to 0.75, meeting the plate that setFacingBounds puts at y 0.75 to 1.
     */
    private void setHeadBounds(BlockState2 state)
    {
        switch (state.getValue(facing))
        {
            case DOWN:
                this.setBlockBounds(0.375F, 0.25F, 0.375F, 0.625F, 1.0F, 0.625F);
                break;

            case UP:
                this.setBlockBounds(0.375F, 0.0F, 0.375F, 0.625F, 0.75F, 0.625F);
                break;

            case NORTH:
                this.setBlockBounds(0.25F, 0.375F, 0.25F, 0.75F, 0.625F, 1.0F);
                break;

            case SOUTH:
                this.setBlockBounds(0.25F, 0.375F, 0.0F, 0.75F, 0.625F, 0.75F);
                break;

            case WEST:
                this.setBlockBounds(0.375F, 0.25F, 0.25F, 0.625F, 0.75F, 1.0F);
                break;

            case EAST:
                this.setBlockBounds(0.0F, 0.375F, 0.25F, 0.75F, 0.625F, 0.75F);
        }
    }

    @Override
    public Item createTileEntity(World worldIn, GridVector pos)
    {
        // Reads the sticky type from the world at pos, not from a passed state, and returns the
        // matching piston item rather than a head item.
        return worldIn.getBlockState(pos).getValue(half) == PistonType.STICKY ? Item.fromKey(Blocks.stickyPiston) : Item.fromKey(Blocks.piston);
    }

    public BlockPistonHead()
    {
        super(Material.STONE_ROCK);
        this.setItemBlock(this.stateContainer.getDefaultState().withProperty(facing, Direction.NORTH).withProperty(half, PistonType.DEFAULT).withProperty(powered, Boolean.valueOf(false)));
        this.setSoundType(soundMetal);
        this.setHardness(0.5F);
    }

    @Override
    public boolean canFallThrough(World worldIn, GridVector pos, Direction side)
    {
        return false;
    }

    /**
     * Sets the bounds to a full-width plate a quarter thick on the side the head faces; for EAST
     * that is x 0.75 to 1 over the full y and z range. A null facing leaves the bounds as they
     * were.
     */
    public void setFacingBounds(BlockState2 state)
    {
        Direction enumfacing = state.getValue(facing);

        if (enumfacing != null)
        {
            switch (enumfacing)
            {
                case DOWN:
                    this.setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 0.25F, 1.0F);
                    break;

                case UP:
                    this.setBlockBounds(0.0F, 0.75F, 0.0F, 1.0F, 1.0F, 1.0F);
                    break;

                case NORTH:
                    this.setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 0.25F);
                    break;

                case SOUTH:
                    this.setBlockBounds(0.0F, 0.0F, 0.75F, 1.0F, 1.0F, 1.0F);
                    break;

                case WEST:
                    this.setBlockBounds(0.0F, 0.0F, 0.0F, 0.25F, 1.0F, 1.0F);
                    break;

                case EAST:
                    this.setBlockBounds(0.75F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F);
            }
        }
    }

    @Override
    public void getPlayerStrength(World worldIn, GridVector pos, BlockState2 state, EntityPlayer player)
    {
        // In creative mode the piston base behind the head is removed first, then super handles
        // the head itself.
        if (player.abilities.creativeMode)
        {
            Direction enumfacing = state.getValue(facing);

            if (enumfacing != null)
            {
                GridVector blockpos = pos.step(enumfacing.getOpposite());
                Block block = worldIn.getBlockState(blockpos).getBlock();

                if (block == Blocks.piston || block == Blocks.stickyPiston)
                {
                    worldIn.setBlockToAir(blockpos);
                }
            }
        }

        super.getPlayerStrength(worldIn, pos, state, player);
    }

    @Override
    public void addCollisionBoxesToList(World worldIn, GridVector pos, BlockState2 state, BoundingBox mask, List<BoundingBox> list, Entity collidingEntity)
    {
        this.setFacingBounds(state);
        super.addCollisionBoxesToList(worldIn, pos, state, mask, list, collidingEntity);
        // The bounds are set immediately before each super call because super reads the current
        // bounds when it adds a box.
        this.setHeadBounds(state);
        super.addCollisionBoxesToList(worldIn, pos, state, mask, list, collidingEntity);
        // Restore the full cube; without this the shared bounds would keep the narrow box from
        // setHeadBounds.
        this.setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F);
    }

    @Override
    public int getQuantityDropped(Random random)
    {
        return 0;
    }

    @Override
    public boolean canPlaceBlockAt(World worldIn, GridVector pos)
    {
        return false;
    }

    /**
     * For example, meta 13 masks to 5 and returns Direction.byIndex(5), leaving the 8 bit for
     * getStateFromMeta to read as sticky; meta 14 masks to 6 and returns null.
     */
    public static Direction getFacingFromMeta(int meta)
    {
        // the low three bits hold the facing; values above 5 are invalid
        int j = meta & 7;
        return j > 5 ? null : Direction.byIndex(j);
    }

    @Override
    public void onNeighborBlockChange(World worldIn, GridVector pos, BlockState2 state, Block neighborBlock)
    {
        // The update is passed to a piston base behind the head so the base reacts at its own
        // position; with no base there, the head removes itself.
        GridVector blockpos = pos.step(state.getValue(facing).getOpposite());
        BlockState2 iblockstate = worldIn.getBlockState(blockpos);

        if (iblockstate.getBlock() == Blocks.piston || iblockstate.getBlock() == Blocks.stickyPiston)
        {
            iblockstate.getBlock().onNeighborBlockChange(worldIn, blockpos, iblockstate, neighborBlock);
        }
        else
        {
            worldIn.setBlockToAir(pos);
        }
    }

    @Override
    public BlockState2 getStateFromMeta(int meta)
    {
        // Inverse of getCheckedValue: meta 11 gives facing index 3 and STICKY, meta 3 gives the
        // same facing with DEFAULT.
        return this.getItemBlock().withProperty(facing, getFacingFromMeta(meta)).withProperty(half, (meta & 8) > 0 ? PistonType.STICKY : PistonType.DEFAULT);
    }
}
