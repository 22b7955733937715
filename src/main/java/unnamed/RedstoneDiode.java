/*
 * Shared base for the comparator and repeater blocks, each existing as a powered and an unpowered
 * instance chosen by the powered field. A neighbour change either drops the block when the block
 * below is no longer top-solid, or calls scheduleUpdate, which queues a tick when shouldBePowered
 * disagrees with the instance. dropBlockWithChance then swaps instances through the subclass's
 * getPoweredState and getUnpoweredState. Input is read on the HALF side and output goes out on
 * that same side as reported by getFireSpreadSpeed, while updateNeighbors notifies the block on
 * the opposite side. Subclasses supply the delay and both state mappings and may override locking,
 * input and output strength.
 */
package unnamed;

import java.util.Random;

public abstract class RedstoneDiode extends AbstractBlockBase {
    protected final boolean powered;

    @Override
    public boolean canPlaceBlockAt(World world, GridVector pos) {
        return World.isTopSolid(world, pos.down()) && super.canPlaceBlockAt(world, pos);
    }

    public boolean isOppositeDiode(World world, GridVector pos, BlockState2 state) {
        Direction facing = state.getValue(HALF).getOpposite();
        GridVector behind = pos.step(facing);
        // True when the block on the opposite side is a repeater or comparator whose own HALF
        // differs from this diode's opposite facing.
        return isDiode(world.getBlockState(behind).getBlock()) && world.getBlockState(behind).getValue(HALF) != facing;
    }

    public boolean isLocked(IBlockAccess access, GridVector pos, BlockState2 state) {
        // Never locked here; the repeater overrides this with its side check.
        return false;
    }

    @Override
    public void onBlockDestroyedBy(World world, GridVector pos, BlockState2 state, LivingEntity entity, ItemStack stack) {
        // Schedules a 1-tick update when the input still calls for power.
        if (this.shouldBePowered(world, pos, state)) {
            world.scheduleBlockUpdate(pos, this, 1);
        }
    }

    protected int getPowerOnSides(IBlockAccess access, GridVector pos, BlockState2 state) {
        Direction facing = state.getValue(HALF);
        Direction left = facing.rotateYCCW();
        Direction right = facing.rotateY();
        // The stronger of the two horizontal sides counts: sides of 5 and 9 give 9.
        return Math.max(this.getPowerOnSide(access, pos.step(left), left), this.getPowerOnSide(access, pos.step(right), right));
    }

    @Override
    public boolean isEqualTo(Block other) {
        return this.isSameDiode(other);
    }

    @Override
    public boolean isEntityBlock() {
        return false;
    }

    protected boolean canConnectTo(Block other) {
        // In this base only opaque blocks feed side input; the repeater narrows this to diodes.
        return other.isOpaque();
    }

    @Override
    public void onBlockAddedAt(World world, GridVector pos, BlockState2 state) {
        // A powered instance notifies all six neighbours before the inherited handling.
        if (this.powered) {
            Direction directions[] = Direction.values();
            for (Direction direction : directions) {
                world.notifyBlockOfStateChange(pos.step(direction), this);
            }
        }
        super.onBlockAddedAt(world, pos, state);
    }

    protected boolean isPowered(BlockState2 state) {
        return this.powered;
    }

    protected int getOutputStrength(IBlockAccess access, GridVector pos, BlockState2 state) {
        return 15;
    }

    protected int getInputPower(World world, GridVector pos, BlockState2 state) {
        BlockState2 blockState2;
        Direction facing = state.getValue(HALF);
        GridVector front = pos.step(facing);
        int power = world.getRedstonePower(front, facing);
        // Full strength 15 returns early without the wire check.
        if (power >= 15) {
            return power;
        }
        blockState2 = world.getBlockState(front);
        // A wire on the input side counts by its POWER value when that is higher: a reading of 0
        // beside wire power 6 gives 6.
        return Math.max(power, blockState2.getBlock() == Blocks.REDSTONE_WIRE ? blockState2.getValue(RedstoneWireBlock2.POWER) : 0);
    }

    @Override
    public BlockState2 onBlockPlaced(World world, GridVector pos, Direction side, float lookX, float lookY, float lookZ, int meta, LivingEntity entity) {
        return this.getItemBlock().withProperty(HALF, entity.getHorizontalFacing().getOpposite());
    }

    @Override
    public PushReaction getMobilityFlag() {
        return PushReaction.NORMAL;
    }

    @Override
    public void dropBlockWithChance(World world, GridVector pos, BlockState2 state, Random random) {
        // A locked diode keeps its current instance.
        if (this.isLocked(world, pos, state)) {
            return;
        }
        boolean shouldBePowered = this.shouldBePowered(world, pos, state);
        // A powered instance that is no longer driven switches to unpowered.
        if (this.powered && !shouldBePowered) {
            world.setBlockState(pos, this.getUnpoweredState(state), 2);
        } else if (!this.powered) {
            world.setBlockState(pos, this.getPoweredState(state), 2);
            if (!shouldBePowered) {
                world.scheduleBlockUpdate(pos, this.getPoweredState(state).getBlock(), this.getDelayFor(state), -1);
            }
        }
    }

    @Override
    public boolean shouldSideBeRenderedBy(IBlockAccess access, GridVector pos, Direction side) {
        // True for the four horizontal sides, false for up and down.
        return side.getAxis() != Axis.Y;
    }

    protected abstract BlockState2 getUnpoweredState(BlockState2 state);

    protected RedstoneDiode(boolean powered) {
        super(Material.AIR_PASSABLE);
        this.powered = powered;
        // The bounds cover the bottom eighth of the block, height 0.125.
        this.setBlockBounds(0.0f, 0.0f, 0.0f, 1.0f, 0.125f, 1.0f);
    }

    protected abstract BlockState2 getPoweredState(BlockState2 state);

    public boolean isSameDiode(Block other) {
        // Both instances are matched through the subclass mappings, so isEqualTo treats powered
        // and unpowered diodes of one kind as the same block.
        return other == this.getUnpoweredState(this.getItemBlock()).getBlock() || other == this.getPoweredState(this.getItemBlock()).getBlock();
    }

    @Override
    public int getFireSpreadSpeed(IBlockAccess access, GridVector pos, BlockState2 state, Direction side) {
        // Emits only when powered and only toward the HALF side, at getOutputStrength: 15 here,
        // the stored counter for the comparator.
        return !this.isPowered(state) ? 0 : (state.getValue(HALF) == side ? this.getOutputStrength(access, pos, state) : 0);
    }

    @Override
    public int getLightValueAt(IBlockAccess access, GridVector pos, BlockState2 state, Direction side) {
        return this.getFireSpreadSpeed(access, pos, state, side);
    }

    @Override
    public void randomTick(World world, GridVector pos, BlockState2 state, Random random) {
    }

    protected int getDelayFor(BlockState2 state) {
        return this.getDelay(state);
    }

    protected int getPowerOnSide(IBlockAccess access, GridVector pos, Direction side) {
        BlockState2 state = access.getBlockState(pos);
        Block block = state.getBlock();
        // Wire contributes its POWER property, other connectable blocks their strong power toward
        // side, anything else 0.
        return this.canConnectTo(block) ? (block == Blocks.REDSTONE_WIRE ? state.getValue(RedstoneWireBlock2.POWER) : access.getStrongPower(pos, side)) : 0;
    }

    abstract protected int getDelay(BlockState2 state);

    protected boolean shouldBePowered(World world, GridVector pos, BlockState2 state) {
        return this.getInputPower(world, pos, state) > 0;
    }

    @Override
    public boolean isFullCube() {
        return false;
    }

    @Override
    public boolean isOpaque() {
        return true;
    }

    public boolean hasSupport(World world, GridVector pos) {
        // Same support rule as canPlaceBlockAt, rechecked on each neighbour change.
        return World.isTopSolid(world, pos.down());
    }

    @Override
    public void onBlockPlacedBy(World world, GridVector pos, BlockState2 state) {
        this.updateNeighbors(world, pos, state);
    }

    protected void scheduleUpdate(World world, GridVector pos, BlockState2 state) {
        int priority;
        if (this.isLocked(world, pos, state)) {
            return;
        }
        boolean shouldBePowered = this.shouldBePowered(world, pos, state);
        // Ticks only when the instance disagrees with the desired power and no tick is pending.
        if ((this.powered && !shouldBePowered || !this.powered && shouldBePowered) && !world.isTickPending(pos, this)) {
            priority = -1;
            // Priority -3 when a diode sits on the output side, else -2 for a powered instance
            // turning off and -1 for an unpowered one turning on.
            priority = this.isOppositeDiode(world, pos, state) ? -3 : (this.powered ? -2 : -1);
            world.scheduleBlockUpdate(pos, this, this.getDelay(state), priority);
        }
    }

    @Override
    public void onNeighborBlockChange(World world, GridVector pos, BlockState2 state, Block neighborBlock) {
        if (this.hasSupport(world, pos)) {
            this.scheduleUpdate(world, pos, state);
        } else {
            // Without support the block drops its item, becomes air and notifies all six
            // neighbours.
            this.dropBlock(world, pos, state, 0);
            world.setBlockToAir(pos);
            Direction directions[] = Direction.values();
            for (Direction direction : directions) {
                world.notifyBlockOfStateChange(pos.step(direction), this);
            }
        }
    }

    public static boolean isDiode(Block block) {
        // A block counts as a diode when either the repeater or the comparator recognises it as
        // one of its two instances.
        return Blocks.POWERED_REPEATER.isSameDiode(block) || Blocks.POWERED_COMPARATOR.isSameDiode(block);
    }

    protected void updateNeighbors(World world, GridVector pos, BlockState2 state) {
        Direction facing = state.getValue(HALF);
        GridVector behind = pos.step(facing.getOpposite());
        // Notifies the block on the opposite side, then that block's neighbours except the one
        // back in direction facing, which is this diode itself.
        world.notifyBlockOfStateChange(behind, this);
        world.notifyNeighborsOfStateExcept(behind, this, facing);
    }
}
