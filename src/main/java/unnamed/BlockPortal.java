/*
 * Implements the portal block that fills an obsidian frame, with an axis of X or Z stored as
 * metadata 1 or 2. PortalShape measures the frame. tryLightPortal asks it to fill an empty frame,
 * onNeighborBlockChange rebuilds it and removes the block once the frame is broken or no longer
 * full, and findPortalSpot uses its corner and size to build a PatternMatch facing the side with
 * fewer blocks. The block has no collision box, drops nothing and has thin axis-dependent bounds.
 * It shows particles and a sound in randomDisplayTick, and dropBlockWithChance may spawn a mob
 * below depending on difficulty and a game rule.
 */
package unnamed;

import com.google.common.cache.LoadingCache;

import java.util.Random;

public class BlockPortal extends ConnectingBlock
{
    /**
     * Limited to X and Z; getMetaFromAxis maps any other value to 0.
     */
    public static final EnumTypedProperty<Axis> axis = EnumTypedProperty.create(w.q[0xf2e & ~0x7dd5], Axis.class, new Axis[] {Axis.X, Axis.Z});

    @Override
    public void randomDisplayTick(World worldIn, GridVector pos, BlockState2 state, Random rand)
    {
        // About one call in 100 plays the sound at the block center, with pitch between 0.8 and
        // 1.2.
        if (rand.nextInt(100) == 0)
        {
            worldIn.playSound((double)pos.getX() + 0.5D, (double)pos.getY() + 0.5D, (double)pos.getZ() + 0.5D, w.q[0x4aeb & ~0x4d10], 0.5F, rand.nextFloat() * 0.4F + 0.8F, false);
        }

        // Each call emits four particles. Each starts at a random point in the cell with
        // velocities from -0.25 to 0.25. One axis is then replaced: j is -1 or 1 and puts the
        // particle 0.25 off center toward a side face, with an outward speed of up to 2 in the
        // same sign.
        for (int i = 0; i < 4; ++i)
        {
            double d0 = (double)((float)pos.getX() + rand.nextFloat());
            double d1 = (double)((float)pos.getY() + rand.nextFloat());
            double d2 = (double)((float)pos.getZ() + rand.nextFloat());
            double d3 = ((double)rand.nextFloat() - 0.5D) * 0.5D;
            double d4 = ((double)rand.nextFloat() - 0.5D) * 0.5D;
            double d5 = ((double)rand.nextFloat() - 0.5D) * 0.5D;
            int j = rand.nextInt(2) * 2 - 1;

            // Portal neighbors to the west or east mean the portal runs along X, so particles go
            // out along z; otherwise they go out along x.
            if (worldIn.getBlockState(pos.west()).getBlock() == this || worldIn.getBlockState(pos.east()).getBlock() == this)
            {
                d2 = (double)pos.getZ() + 0.5D + 0.25D * (double)j;
                d5 = (double)(rand.nextFloat() * 2.0F * (float)j);
            }
            else
            {
                d0 = (double)pos.getX() + 0.5D + 0.25D * (double)j;
                d3 = (double)(rand.nextFloat() * 2.0F * (float)j);
            }

            worldIn.spawnParticle(ParticleType.PORTAL, d0, d1, d2, d3, d4, d5, new int[0]);
        }
    }

    @Override
    public BoundingBox getCollisionBox(World worldIn, GridVector pos, BlockState2 state)
    {
        return null;
    }

    @Override
    public void onNeighborBlockChange(World worldIn, GridVector pos, BlockState2 state, Block neighborBlock)
    {
        Axis portalAxis = state.getValue(axis);

        // Rebuilds the frame on the stored axis and turns this cell to air if the frame is invalid
        // or holds fewer portal blocks than its interior; for a 2 by 3 interior, a count of 5
        // against 6 removes the block.
        if (portalAxis == Axis.X)
        {
            PortalShape shape = new PortalShape(worldIn, pos, Axis.X);

            if (!shape.isValid() || shape.portalBlockCount < shape.width * shape.height)
            {
                worldIn.setBlockState(pos, Blocks.AIR.getItemBlock());
            }
        }
        else if (portalAxis == Axis.Z)
        {
            PortalShape shape1 = new PortalShape(worldIn, pos, Axis.Z);

            if (!shape1.isValid() || shape1.portalBlockCount < shape1.width * shape1.height)
            {
                worldIn.setBlockState(pos, Blocks.AIR.getItemBlock());
            }
        }
    }

    @Override
    public int getCheckedValue(BlockState2 state)
    {
        return getMetaFromAxis(state.getValue(axis));
    }

    @Override
    protected StateDefinition createBlockState()
    {
        return new StateDefinition(this, axis);
    }

    /**
     * Tries X first and only then Z. A frame is filled only when it is valid and holds no portal
     * blocks yet, so an already lit frame is not filled again.
     */
    public boolean tryLightPortal(World worldIn, GridVector pos)
    {
        PortalShape shape = new PortalShape(worldIn, pos, Axis.X);

        if (shape.isValid() && shape.portalBlockCount == 0)
        {
            shape.placePortalBlocks();
            return true;
        }
        else
        {
            PortalShape shape1 = new PortalShape(worldIn, pos, Axis.Z);

            if (shape1.isValid() && shape1.portalBlockCount == 0)
            {
                shape1.placePortalBlocks();
                return true;
            }
            else
            {
                return false;
            }
        }
    }

    @Override
    public int getQuantityDropped(Random random)
    {
        return 0;
    }

    @Override
    public BlockState2 getStateFromMeta(int meta)
    {
        // Only the low two bits are read and only 2 means Z, so metadata 0, 1 and 3 all decode to
        // X.
        return this.getItemBlock().withProperty(axis, (meta & 3) == 2 ? Axis.Z : Axis.X);
    }

    @Override
    public boolean shouldSideBeRenderedBy(IBlockAccess reader, GridVector pos, Direction side)
    {
        Axis portalAxis = null;
        BlockState2 iblockstate = reader.getBlockState(pos);
        boolean flag = reader.getBlockState(pos).getBlock() == this;

        // Within a portal cell, sides in the portal's plane are hidden: a Z portal shows only EAST
        // and WEST, an X portal only NORTH and SOUTH.
        if (flag)
        {
            portalAxis = iblockstate.getValue(axis);

            if (portalAxis == null)
            {
                return false;
            }

            if (portalAxis == Axis.Z && side != Direction.EAST && side != Direction.WEST)
            {
                return false;
            }

            if (portalAxis == Axis.X && side != Direction.SOUTH && side != Direction.NORTH)
            {
                return false;
            }
        }

        boolean flag1 = reader.getBlockState(pos.west()).getBlock() == this && reader.getBlockState(pos.offsetWest(2)).getBlock() != this;
        boolean flag2 = reader.getBlockState(pos.east()).getBlock() == this && reader.getBlockState(pos.offsetEast(2)).getBlock() != this;
        boolean flag3 = reader.getBlockState(pos.south()).getBlock() == this && reader.getBlockState(pos.offsetSouth(2)).getBlock() != this;
        boolean flag4 = reader.getBlockState(pos.north()).getBlock() == this && reader.getBlockState(pos.offsetNorth(2)).getBlock() != this;
        // WEST and EAST are shown when a portal lies one step west or east with no portal two
        // steps that way, or the axis is X; flag6 does the same for NORTH and SOUTH with Z. UP and
        // DOWN always return false here.
        boolean flag5 = flag1 || flag2 || portalAxis == Axis.X;
        boolean flag6 = flag3 || flag4 || portalAxis == Axis.Z;
        return flag5 && side == Direction.WEST ? true : (flag5 && side == Direction.EAST ? true : (flag6 && side == Direction.NORTH ? true : flag6 && side == Direction.SOUTH));
    }

    @Override
    public void dropBlockWithChance(World worldIn, GridVector pos, BlockState2 state, Random rand)
    {
        super.dropBlockWithChance(worldIn, pos, state, rand);

        // Runs only in a surface world with the named game rule on. The chance is the difficulty
        // id in 2000, so an id of 3 succeeds when nextInt(2000) returns 0, 1 or 2.
        if (worldIn.provider.isSurfaceWorld() && worldIn.getGameRules().getBoolean(w.q[0x7d & 0xafc]))
        {
            if (rand.nextInt(2000) < worldIn.getDifficulty().getId())
            {
                int i = pos.getY();
                GridVector blockpos;

                // walk down to the first block with a solid top surface
                for (blockpos = pos; !World.isTopSolid(worldIn, blockpos) && blockpos.getY() > 0; blockpos = blockpos.down())
                {
                    ;
                }

                // The y check uses the portal's own height i, not the ground found. The mob goes
                // 1.1 above the ground block if the block above that ground is not a solid full
                // cube, and it is then given its portal cooldown.
                if (i > 0 && !worldIn.getBlockState(blockpos.up()).getBlock().isSolidFullCube())
                {
                    Entity entity = SpawnEggItem2.spawnMob(worldIn, 57, (double)blockpos.getX() + 0.5D, (double)blockpos.getY() + 1.1D, (double)blockpos.getZ() + 0.5D);

                    if (entity != null)
                    {
                        entity.portalCooldown = entity.getPortalCooldown();
                    }
                }
            }
        }
    }

    public BlockPortal()
    {
        super(Material.FIRE_AIR, false);
        this.setItemBlock(this.stateContainer.getDefaultState().withProperty(axis, Axis.X));
        this.setRandomTick(true);
    }

    @Override
    public boolean isEntityBlock()
    {
        return false;
    }

    @Override
    public Item createTileEntity(World worldIn, GridVector pos)
    {
        return null;
    }

    @Override
    public void onNeighborChange(IBlockAccess reader, GridVector pos)
    {
        // The bounds are a full-height slab 0.25 thick across the portal plane: for X, f becomes
        // 0.5, so x spans 0 to 1 while z stays 0.375 to 0.625; for Z the two swap.
        Axis portalAxis = reader.getBlockState(pos).getValue(axis);
        float f = 0.125F;
        float f1 = 0.125F;

        if (portalAxis == Axis.X)
        {
            f = 0.5F;
        }

        if (portalAxis == Axis.Z)
        {
            f1 = 0.5F;
        }

        this.setBlockBounds(0.5F - f, 0.0F, 0.5F - f1, 0.5F + f, 1.0F, 0.5F + f1);
    }

    public PatternMatch findPortalSpot(World worldIn, GridVector pos)
    {
        // The local axis is the one the returned match faces along: a valid X frame keeps Z, and
        // only a Z frame sets X. If neither frame is valid, a 1 by 1 match at pos facing NORTH is
        // returned.
        Axis axis = Axis.Z;
        PortalShape size = new PortalShape(worldIn, pos, Axis.X);
        LoadingCache loadingcache = BlockPattern.createCache(worldIn, true);

        if (!size.isValid())
        {
            axis = Axis.X;
            size = new PortalShape(worldIn, pos, Axis.Z);
        }

        if (!size.isValid())
        {
            return new PatternMatch(pos, Direction.NORTH, Direction.UP, loadingcache, 1, 1);
        }
        else
        {
            // count the non-air blocks in front of each side and pick the side with the fewest
            int[] blockCounts = new int[AxisDirection.values().length];
            Direction enumfacing = size.rightDir.rotateYCCW();
            // Top interior row in the bottomLeft column; the far column is reached by stepping
            // width - 1 along rightDir.
            GridVector blockpos = size.bottomLeft.offsetUp(size.getHeight() - 1);

            for (AxisDirection axisdirection : AxisDirection.values())
            {
                // The anchor is this top corner when the side's direction matches the one
                // counterclockwise from rightDir; otherwise it is the corner in the far column.
                PatternMatch patternHelper = new PatternMatch(enumfacing.getAxisDirection() == axisdirection ? blockpos : blockpos.step(size.rightDir, size.getWidth() - 1), Direction.getFacingFromAxis(axisdirection, axis), Direction.UP, loadingcache, size.getWidth(), size.getHeight());

                for (int i = 0; i < size.getWidth(); ++i)
                {
                    for (int j = 0; j < size.getHeight(); ++j)
                    {
                        CachedBlockInfo blockworldstate = patternHelper.getInfo(i, j, 1);

                        if (blockworldstate.getBlockState() != null && blockworldstate.getBlockState().getBlock().getMaterial() != Material.AIR)
                        {
                            ++blockCounts[axisdirection.ordinal()];
                        }
                    }
                }
            }

            // Starts at POSITIVE and switches only on a strictly smaller count, so a tie keeps
            // POSITIVE, while a count of 2 against POSITIVE's 5 picks the other direction.
            AxisDirection enumdirection = AxisDirection.POSITIVE;

            for (AxisDirection axisdirection1 : AxisDirection.values())
            {
                if (blockCounts[axisdirection1.ordinal()] < blockCounts[enumdirection.ordinal()])
                {
                    enumdirection = axisdirection1;
                }
            }

            return new PatternMatch(enumfacing.getAxisDirection() == enumdirection ? blockpos : blockpos.step(size.rightDir, size.getWidth() - 1), Direction.getFacingFromAxis(enumdirection, axis), Direction.UP, loadingcache, size.getWidth(), size.getHeight());
        }
    }

    @Override
    public void onBlockPlayed(World worldIn, GridVector pos, BlockState2 state, Entity entityIn)
    {
        // Only entities that neither ride nor are ridden have the portal position set.
        if (entityIn.ridingEntity == null && entityIn.riddenByEntity == null)
        {
            entityIn.setPortal(pos);
        }
    }

    @Override
    public PushReaction getMobilityFlag()
    {
        return PushReaction.BLOCK;
    }

    public static int getMetaFromAxis(Axis axisIn)
    {
        // Inverse of getStateFromMeta for X and Z; the 0 returned for any other axis decodes back
        // to X.
        return axisIn == Axis.X ? 1 : (axisIn == Axis.Z ? 2 : 0);
    }
}
