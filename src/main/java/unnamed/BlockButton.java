/*
 * A wall- or floor-mounted press block whose state holds a facing and a pressed flag. Activation
 * sets pressed, notifies the block at pos and the block it hangs on, and schedules an update after
 * getTickRate. That scheduled call, dropBlockWithChance, releases the button, except that a wooden
 * one rechecks for arrows through updatePowerState and stays pressed while one is found.
 * setBoundsForState writes the shared min and max bounds from facing and pressed, and the arrow
 * query reads them, so they must be set first. Metadata packs facing into the low three bits and
 * pressed into bit 8.
 */
package unnamed;

import java.util.List;
import java.util.Random;

public abstract class BlockButton extends Block {
    /**
     * Direction the button points; the block it hangs on lies one step in the opposite direction.
     */
    public static final EnumProperty facing = EnumProperty.createAll(NameTable.strings[0x48ba & 0x11ba]);
    public static final BooleanProperty powered = BooleanProperty.create(NbtKeys.strings[0x13ff & 0x3ff]);
    /**
     * Selects the slower 30-tick release and the arrow-driven press and release paths.
     */
    private final boolean wooden;

    /**
     * Answers 15 only toward the side equal to facing while pressed, else 0; a pressed button
     * facing UP gives 15 for side UP and 0 for NORTH.
     */
    @Override
    public int getLightValueAt(IBlockAccess reader, GridVector pos, BlockState2 state, Direction side) {
        return !state.getValue(powered)
                ? 0
                : (state.getValue(facing) == side ? 15 : 0);
    }

    @Override
    public boolean onBlockActivated(World world, GridVector pos, BlockState2 state, EntityPlayer player, Direction side, float hitX, float hitY, float hitZ) {
        // An already pressed button swallows the click with no effect, so repeated clicks do not
        // reschedule the release.
        if (state.getValue(powered)) {
            return true;
        }
        world.setBlockState(pos, state.withProperty(powered, Boolean.TRUE), 3);
        world.markBlockRangeForRenderUpdate(pos, pos);
        world.playSound(pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5, DefaultStrings.strings[0xb7d & ~0x1880], 0.3f, 0.6f);
        this.notifyNeighbors(world, pos, state.getValue(facing));
        // This scheduled update is what later releases the button, after 20 ticks for stone and 30
        // for wooden.
        world.scheduleBlockUpdate(pos, this, this.getTickRate(world));
        return true;
    }

    /**
     * Tests the neighbor one step toward side: below (DOWN) it asks World.isTopSolid, and any
     * other direction needs a solid full cube.
     */
    protected static boolean isSupportedBy(World world, GridVector pos, Direction side) {
        GridVector blockPos = pos.step(side);
        return side == Direction.DOWN ? World.isTopSolid(world, blockPos) : world.getBlockState(blockPos).getBlock().isSolidFullCube();
    }

    /**
     * Updates the neighbors of the button and of the block it rests on, which lies opposite to
     * facing, so both see the power change.
     */
    private void notifyNeighbors(World world, GridVector pos, Direction side) {
        world.notifyNeighborsOfStateChange(pos, this);
        world.notifyNeighborsOfStateChange(pos.step(side.getOpposite()), this);
    }

    /**
     * No collision box, so entities pass through.
     */
    @Override
    public BoundingBox getCollisionBox(World world, GridVector pos, BlockState2 state) {
        return null;
    }

    @Override
    public int getTickRate(World world) {
        return this.wooden ? 30 : 20;
    }

    /**
     * Faces away from the clicked surface when the block behind it gives support; otherwise falls
     * back to DOWN, and is always unpressed.
     */
    @Override
    public BlockState2 onBlockPlaced(World world, GridVector pos, Direction side, float hitX, float hitY, float hitZ, int meta, LivingEntity placer) {
        return BlockButton.isSupportedBy(world, pos, side.getOpposite())
                ? this.getItemBlock().withProperty(facing, side).withProperty(powered, Boolean.FALSE)
                : this.getItemBlock().withProperty(facing, Direction.DOWN).withProperty(powered, Boolean.FALSE);
    }

    /**
     * Entity contact only affects a wooden button, only on the server and only while unpressed;
     * updatePowerState then looks for arrows.
     */
    @Override
    public void onBlockPlayed(World world, GridVector pos, BlockState2 state, Entity entity) {
        if (!world.isRemote && this.wooden && !state.getValue(powered)) {
            this.updatePowerState(world, pos, state);
        }
    }

    /**
     * Sets a centered 6/16 by 4/16 by 4/16 box: 0.3125 to 0.6875 on x, 0.375 to 0.625 on y and z.
     */
    @Override
    public void onBlockDestroyed() {
        float halfWidth = 0.1875f;
        float halfHeight = 0.125f;
        float halfDepth = 0.125f;
        this.setBlockBounds(0.5f - halfWidth, 0.5f - halfHeight, 0.5f - halfDepth, 0.5f + halfWidth, 0.5f + halfHeight, 0.5f + halfDepth);
    }

    @Override
    public void onBlockAdded(World world, GridVector pos, BlockState2 state) {
        // A button added already pressed must signal its neighbors at once.
        if (state.getValue(powered)) {
            this.notifyNeighbors(world, pos, state.getValue(facing));
        }
        super.onBlockAdded(world, pos, state);
    }

    @Override
    public void onNeighborBlockChange(World world, GridVector pos, BlockState2 state, Block neighbor) {
        // breakIfNotPlaceable removes the block and returns false when no side offers support,
        // which skips the second test; otherwise the specific block behind the button is checked.
        if (this.breakIfNotPlaceable(world, pos, state) && !BlockButton.isSupportedBy(world, pos, state.getValue(facing).getOpposite())) {
            this.dropBlock(world, pos, state, 0);
            world.setBlockToAir(pos);
        }
    }

    @Override
    public void dropBlockWithChance(World world, GridVector pos, BlockState2 state, Random random) {
        // Scheduled release handler; runs only on the server and only for a pressed button. Wooden
        // buttons defer to the arrow check, while the rest release outright with a lower-pitched
        // sound.
        if (!world.isRemote && state.getValue(powered)) {
            if (this.wooden) {
                this.updatePowerState(world, pos, state);
            } else {
                world.setBlockState(pos, state.withProperty(powered, Boolean.FALSE));
                this.notifyNeighbors(world, pos, state.getValue(facing));
                world.playSound(pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5, DefaultStrings.strings[0x7fd & 0x37d], 0.3f, 0.5f);
                world.markBlockRangeForRenderUpdate(pos, pos);
            }
        }
    }

    @Override
    public boolean isEntityBlock() {
        return false;
    }

    /**
     * Low three bits pick the facing: 0 DOWN, 1 EAST, 2 WEST, 3 SOUTH, 4 NORTH, and 5 to 7 all UP;
     * bit 8 is pressed. Example: meta 11 is 8 plus 3, so SOUTH and pressed.
     */
    @Override
    public BlockState2 getStateFromMeta(int meta) {
        Direction direction;
        switch (meta & 7) {
            case 0: {
                direction = Direction.DOWN;
                break;
            }
            case 1: {
                direction = Direction.EAST;
                break;
            }
            case 2: {
                direction = Direction.WEST;
                break;
            }
            case 3: {
                direction = Direction.SOUTH;
                break;
            }
            case 4: {
                direction = Direction.NORTH;
                break;
            }
            default: {
                direction = Direction.UP;
            }
        }
        return this.getItemBlock().withProperty(facing, direction).withProperty(powered, (meta & 8) > 0);
    }

    protected BlockButton(boolean wooden) {
        super(Material.AIR_PASSABLE);
        // The default state faces NORTH and is unpressed.
        this.setItemBlock(this.stateContainer.getDefaultState().withProperty(facing, Direction.NORTH).withProperty(powered, Boolean.FALSE));
        this.setRandomTick(true);
        this.setCreativeTab(CreativeTab.FOOD);
        this.wooden = wooden;
    }

    @Override
    public boolean isOpaque() {
        return true;
    }

    /**
     * Drops and clears the block when no side supports it; true means the block stays.
     */
    private boolean breakIfNotPlaceable(World world, GridVector pos, BlockState2 state) {
        if (this.canPlaceBlockAt(world, pos)) {
            return true;
        }
        this.dropBlock(world, pos, state, 0);
        world.setBlockToAir(pos);
        return false;
    }

    @Override
    public void randomTick(World world, GridVector pos, BlockState2 state, Random random) {
    }

    @Override
    protected StateDefinition createBlockState() {
        return new StateDefinition(this, facing, powered);
    }

    @Override
    public boolean canFallThrough(World world, GridVector pos, Direction side) {
        // Same support test as placement, seen from the side a button would face.
        return BlockButton.isSupportedBy(world, pos, side.getOpposite());
    }

    @Override
    public int getFireSpreadSpeed(IBlockAccess reader, GridVector pos, BlockState2 state, Direction side) {
        // 15 toward every side while pressed and 0 otherwise, unlike getLightValueAt, which
        // answers only for the facing side.
        return state.getValue(powered) ? 15 : 0;
    }

    // Wooden buttons stay pressed while an arrow lies inside their bounds.
    private void updatePowerState(World world, GridVector pos, BlockState2 state) {
        // The bounds fields belong to the block, not the state, so they must be set for this state
        // before being read into the world-space box below.
        this.setBoundsForState(state);
        List<Arrow> list = world.getEntitiesWithinAABB(Arrow.class, new BoundingBox(pos.getX() + this.minX, pos.getY() + this.minY, pos.getZ() + this.minZ, pos.getX() + this.maxX, pos.getY() + this.maxY, pos.getZ() + this.maxZ));
        boolean hit = !list.isEmpty();
        boolean wasPowered = state.getValue(powered);
        if (hit && !wasPowered) {
            world.setBlockState(pos, state.withProperty(powered, Boolean.TRUE));
            this.notifyNeighbors(world, pos, state.getValue(facing));
            world.markBlockRangeForRenderUpdate(pos, pos);
            world.playSound(pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5, DefaultStrings.strings[0x237d & 0x77f], 0.3f, 0.6f);
        }
        if (!hit && wasPowered) {
            world.setBlockState(pos, state.withProperty(powered, Boolean.FALSE));
            this.notifyNeighbors(world, pos, state.getValue(facing));
            world.markBlockRangeForRenderUpdate(pos, pos);
            world.playSound(pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5, DefaultStrings.strings[0x27ff & 0x37d], 0.3f, 0.5f);
        }
        // Rescheduling continues while an arrow remains, so the button releases on the first check
        // that finds none.
        if (hit) {
            world.scheduleBlockUpdate(pos, this, this.getTickRate(world));
        }
    }

    @Override
    public boolean isFullCube() {
        return false;
    }

    @Override
    public void onNeighborChange(IBlockAccess reader, GridVector pos) {
        this.setBoundsForState(reader.getBlockState(pos));
    }

    @Override
    public boolean canPlaceBlockAt(World world, GridVector pos) {
        // True when any of the six directions offers support, per isSupportedBy.
        for (Direction side : Direction.values()) {
            if (!BlockButton.isSupportedBy(world, pos, side)) continue;
            return true;
        }
        return false;
    }

    @Override
    public int getCheckedValue(BlockState2 state) {
        int meta;
        switch (state.getValue(facing)) {
            case EAST: {
                meta = 1;
                break;
            }
            case WEST: {
                meta = 2;
                break;
            }
            case SOUTH: {
                meta = 3;
                break;
            }
            case NORTH: {
                meta = 4;
                break;
            }
            case DOWN: {
                meta = 0;
                break;
            }
            default: {
                meta = 5;
            }
        }
        if (state.getValue(powered)) {
            meta |= 8;
        }
        return meta;
    }

    private void setBoundsForState(BlockState2 state) {
        Direction direction = state.getValue(facing);
        // Pressed buttons stick out 1/16 and unpressed ones 2/16, measured from the face the
        // button rests against. Example: facing EAST and unpressed gives x from 0 to 0.125,
        // against the west face where the supporting block lies.
        float depth = ((state.getValue(powered) ? 1 : 2) / 16.0f);
        switch (direction) {
            case EAST: {
                this.setBlockBounds(0.0f, 0.375f, 0.3125f, depth, 0.625f, 0.6875f);
                break;
            }
            case WEST: {
                this.setBlockBounds(1.0f - depth, 0.375f, 0.3125f, 1.0f, 0.625f, 0.6875f);
                break;
            }
            case SOUTH: {
                this.setBlockBounds(0.3125f, 0.375f, 0.0f, 0.6875f, 0.625f, depth);
                break;
            }
            case NORTH: {
                this.setBlockBounds(0.3125f, 0.375f, 1.0f - depth, 0.6875f, 0.625f, 1.0f);
                break;
            }
            case UP: {
                this.setBlockBounds(0.3125f, 0.0f, 0.375f, 0.6875f, 0.0f + depth, 0.625f);
                break;
            }
            case DOWN: {
                this.setBlockBounds(0.3125f, 1.0f - depth, 0.375f, 0.6875f, 1.0f, 0.625f);
            }
        }
    }
}
