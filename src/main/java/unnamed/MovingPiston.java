/*
 * Carries a block moved by a piston as a tile entity that advances its progress each tick and
 * pushes or launches entities in the moving block's box. When the move is done, it puts the
 * carried state back in the world. Renderers read the interpolated progress through the offset
 * getters, and finishMoving forces an immediate end. Progress, direction and carried state are
 * saved to and restored from NBT.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.util.List;

public class MovingPiston extends TileEntity implements Tickable {
    private BlockState2 pistonState;
    /**
     * Fraction of the move, from 0 to 1; lastProgress keeps the previous tick's value for
     * interpolation.
     */
    private float progress;
    private Direction facing;
    private float lastProgress;
    /**
     * Holds entities only during one moveEntities pass and is emptied afterwards.
     */
    private final List<Entity> pushedEntities = Lists.newArrayList();
    private boolean extending;
    private boolean source;

    public boolean isExtending() {
        return this.extending;
    }

    @Override
    public int getLightLevel() {
        return 0;
    }

    public MovingPiston() {
    }

    /**
     * While extending, the offset runs from -1 to 0 times the facing's X step, and while
     * retracting from 1 to 0, so the block is drawn short of its cell until done; e.g. extending
     * east at progress 0.25 gives -0.75.
     */
    public float getXOffset(final float partialTicks) {
        return this.extending ? (this.getExtendedProgress(partialTicks) - 1.0f) * this.facing.getOffsetX() : (1.0f - this.getExtendedProgress(partialTicks)) * this.facing.getOffsetX();
    }

    /**
     * Interpolates between the previous and current progress. Values above 1 are capped, so for
     * partialTicks from 0 up the result stays between lastProgress and progress.
     */
    public float getExtendedProgress(float partialTicks) {
        if (partialTicks > 1.0f) {
            partialTicks = 1.0f;
        }
        return this.lastProgress + (this.progress - this.lastProgress) * partialTicks;
    }

    @Override
    public void tick() {
        // Finishing needs lastProgress to reach 1, one tick after progress does: starting from 0,
        // the ticks give progress 0.5, then 1.0, and the third tick ends the move.
        this.lastProgress = this.progress;
        if (this.lastProgress >= 1.0f) {
            this.moveEntities(1.0f, 0.25f);
            // The tile entity is removed before the block is placed back, and the carried state is
            // restored only while the cell still holds the moving-piston block.
            this.world.removeTileEntity(this.pos);
            this.markRemoved();
            if (this.world.getBlockState(this.pos).getBlock() == Blocks.PISTON_EXTENSION) {
                this.world.setBlockState(this.pos, this.pistonState, 3);
                this.world.notifyNeighborsOfStateChange(this.pos, this.pistonState.getBlock());
            }
        }
        else {
            this.progress += 0.5f;
            if (this.progress >= 1.0f) {
                this.progress = 1.0f;
            }
            if (this.extending) {
                // Pushes by the tick's gain plus 1/16, e.g. 0.5 + 0.0625 = 0.5625 per tick.
                this.moveEntities(this.progress, this.progress - this.lastProgress + 0.0625f);
            }
        }
    }

    /**
     * Runs the same end steps as tick, at once and without moving entities. Calling it again, or
     * before a world is set, does nothing.
     */
    public void finishMoving() {
        if (this.lastProgress < 1.0f && this.world != null) {
            this.lastProgress = (this.progress = 1.0f);
            this.world.removeTileEntity(this.pos);
            this.markRemoved();
            if (this.world.getBlockState(this.pos).getBlock() == Blocks.PISTON_EXTENSION) {
                this.world.setBlockState(this.pos, this.pistonState, 3);
                this.world.notifyNeighborsOfStateChange(this.pos, this.pistonState.getBlock());
            }
        }
    }

    public MovingPiston(final BlockState2 pistonState, final Direction facing, final boolean extending, final boolean source) {
        this.pistonState = pistonState;
        this.facing = facing;
        this.extending = extending;
        this.source = source;
    }

    private void moveEntities(final float targetProgress, final float push) {
        float offset;
        if (this.extending) {
            // The offset handed to getMovedBox has opposite signs for the two directions: at
            // target 0.5 extending gives 0.5 and retracting gives -0.5, and both give 0 at target
            // 1.
            offset = 1.0f - targetProgress;
        }
        else {
            offset = targetProgress - 1.0f;
        }
        final BoundingBox box = Blocks.PISTON_EXTENSION.getMovedBox(this.world, this.pos, this.pistonState, offset, this.facing);
        if (box != null) {
            final List<Entity> entities = this.world.getEntitiesWithinAABBExcludingEntity(null, box);
            if (!entities.isEmpty()) {
                this.pushedEntities.addAll(entities);
                for (final Entity entity : this.pushedEntities) {
                    // an extending slime block launches entities along its axis instead of pushing them
                    if (this.pistonState.getBlock() == Blocks.SLIME_BLOCK && this.extending) {
                        switch (this.facing.getAxis()) {
                            case X: {
                                entity.motionX = this.facing.getOffsetX();
                                continue;
                            }
                            case Y: {
                                entity.motionY = this.facing.getOffsetY();
                                continue;
                            }
                            case Z: {
                                entity.motionZ = this.facing.getOffsetZ();
                                continue;
                            }
                            default: {
                                continue;
                            }
                        }
                    }
                    // Every other entity is moved by push along the facing's unit step, e.g. push
                    // 0.5625 facing up moves it 0.5625 in Y.
                    entity.moveEntity(push * this.facing.getOffsetX(), push * this.facing.getOffsetY(), push * this.facing.getOffsetZ());
                }
                this.pushedEntities.clear();
            }
        }
    }

    public Direction getFacing() {
        return this.facing;
    }

    public float getYOffset(final float partialTicks) {
        return this.extending ? (this.getExtendedProgress(partialTicks) - 1.0f) * this.facing.getOffsetY() : (1.0f - this.getExtendedProgress(partialTicks)) * this.facing.getOffsetY();
    }

    @Override
    public void readData(final CompoundTag nbt) {
        super.readData(nbt);
        this.pistonState = Block.getBlockByCode(nbt.getInt(NbtKeyTable.strings[~0x2F58 & 0x8B7])).getStateFromMeta(nbt.getInt(NbtKeyTable.strings[0x10A8 & 0xBE8]));
        this.facing = Direction.byIndex(nbt.getInt(StringTable2.strings[0x24BF & 0x10BA]));
        // Both progress values take the stored one, so interpolation starts with no jump.
        final float n = nbt.getFloat(NbtKeyTable.strings[~0x5740 & 0x2A9]);
        this.progress = n;
        this.lastProgress = n;
        this.extending = nbt.getBoolean(NbtKeyTable.strings[~0x7E51 & 0x5EBA]);
    }

    public BlockState2 getPistonState() {
        return this.pistonState;
    }

    @Override
    public void writeData(final CompoundTag nbt) {
        super.writeData(nbt);
        nbt.putInt(NbtKeyTable.strings[0x8E7 & 0x17A7], Block.getIdOf(this.pistonState.getBlock()));
        nbt.putInt(NbtKeyTable.strings[0x14AA & 0x20E8], this.pistonState.getBlock().getCheckedValue(this.pistonState));
        nbt.putInt(StringTable2.strings[0x11BB & ~0x7B45], this.facing.getIndex());
        // lastProgress, not progress, is written, so a reload resumes from the start of the
        // current tick.
        nbt.putFloat(NbtKeyTable.strings[0x11EB & ~0x1B52], this.lastProgress);
        nbt.putBoolean(NbtKeyTable.strings[~0x3F41 & 0x30AA], this.extending);
    }

    public boolean isSource() {
        return this.source;
    }

    public float getZOffset(final float partialTicks) {
        return this.extending ? (this.getExtendedProgress(partialTicks) - 1.0f) * this.facing.getOffsetZ() : (1.0f - this.getExtendedProgress(partialTicks)) * this.facing.getOffsetZ();
    }
}
