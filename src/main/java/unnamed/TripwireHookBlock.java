package unnamed;

import java.util.Random;

/**
 * A tripwire hook on the side of a solid block. Two hooks facing each other up to 41 blocks apart
 * with unbroken tripwire between them are ATTACHED; while an entity stands on that wire both are
 * POWERED.
 */
public class TripwireHookBlock extends Block {
    public static final EnumProperty FACING = EnumProperty.create(StringTable2.strings[0x9bb & 0x20ba], HorizontalDirections.HORIZONTAL);
    public static final BooleanProperty POWERED = BooleanProperty.create(StringTable4.strings[~0x7c02 & 0x3ff]);
    public static final BooleanProperty ATTACHED = BooleanProperty.create("'TripwireHookBlock.attached'");
    private static final int MAX_LENGTH = 42;

    public TripwireHookBlock() {
        super(Material.AIR_PASSABLE);
        this.setItemBlock(this.stateContainer.getDefaultState().withProperty(FACING, Direction.NORTH).withProperty(POWERED, Boolean.FALSE).withProperty(ATTACHED, Boolean.FALSE));
        this.setCreativeTab(CreativeTab.FOOD);
        this.setRandomTick(true);
    }

    @Override
    public BoundingBox getCollisionBox(World world, GridVector pos, BlockState2 state) {
        return null;
    }

    @Override
    public boolean isFullCube() {
        return false;
    }

    @Override
    public boolean isEntityBlock() {
        return false;
    }

    @Override
    public boolean canFallThrough(World world, GridVector pos, Direction side) {
        return side.getAxis().isHorizontal() && world.getBlockState(pos.step(side.getOpposite())).getBlock().isSolidFullCube();
    }

    @Override
    public boolean canPlaceBlockAt(World world, GridVector pos) {
        for (Direction facing : HorizontalDirections.HORIZONTAL) {
            if (world.getBlockState(pos.step(facing)).getBlock().isSolidFullCube()) {
                return true;
            }
        }

        return false;
    }

    @Override
    public BlockState2 onBlockPlaced(World world, GridVector pos, Direction side, float hitX, float hitY, float hitZ, int meta, LivingEntity placer) {
        BlockState2 state = this.getItemBlock().withProperty(POWERED, Boolean.FALSE).withProperty(ATTACHED, Boolean.FALSE);
        return side.getAxis().isHorizontal() ? state.withProperty(FACING, side) : state;
    }

    @Override
    public void onBlockDestroyedBy(World world, GridVector pos, BlockState2 state, LivingEntity placer, ItemStack stack) {
        this.updateHook(world, pos, state, false, false, -1, null);
    }

    @Override
    public void onNeighborBlockChange(World world, GridVector pos, BlockState2 state, Block neighbor) {
        if (neighbor != this && !world.getBlockState(pos.step(((Direction) state.getValue(FACING)).getOpposite())).getBlock().isSolidFullCube()) {
            this.dropBlock(world, pos, state, 0);
            world.setBlockToAir(pos);
        }
    }

    /**
     * Walks the wire in front of the hook to find the partner hook, works out whether the line is
     * whole and whether any wire of it is pressed, and writes the result to both hooks and the
     * wire. changedDistance and changedWire stand for a wire block being replaced at that step.
     */
    public void updateHook(World world, GridVector pos, BlockState2 hookState, boolean removing, boolean notify, int changedDistance, BlockState2 changedWire) {
        Direction facing = (Direction) hookState.getValue(FACING);
        boolean wasAttached = ((Boolean) hookState.getValue(ATTACHED)).booleanValue();
        boolean wasPowered = ((Boolean) hookState.getValue(POWERED)).booleanValue();
        boolean attached = !removing;
        boolean powered = false;
        int partnerDistance = 0;
        BlockState2[] line = new BlockState2[MAX_LENGTH];

        for (int i = 1; i < MAX_LENGTH; ++i) {
            GridVector step = pos.step(facing, i);
            BlockState2 state = world.getBlockState(step);

            if (state.getBlock() == Blocks.tripwire_hook) {
                if (state.getValue(FACING) == facing.getOpposite()) {
                    partnerDistance = i;
                }

                break;
            }

            if (state.getBlock() != Blocks.tripwire && i != changedDistance) {
                line[i] = null;
                attached = false;
            } else {
                if (i == changedDistance) {
                    state = changedWire == null ? state : changedWire;
                }

                boolean armed = !((Boolean) state.getValue(TripwireBlock.DISARMED)).booleanValue();
                boolean pressed = ((Boolean) state.getValue(TripwireBlock.POWERED)).booleanValue();
                powered |= armed && pressed;
                line[i] = state;

                if (i == changedDistance) {
                    world.scheduleBlockUpdate(pos, this, this.getTickRate(world));
                    attached &= armed;
                }
            }
        }

        attached = attached && partnerDistance > 1;
        powered = powered && attached;
        BlockState2 newState = this.getItemBlock().withProperty(ATTACHED, Boolean.valueOf(attached)).withProperty(POWERED, Boolean.valueOf(powered));

        if (partnerDistance > 0) {
            GridVector partner = pos.step(facing, partnerDistance);
            Direction back = facing.getOpposite();
            world.setBlockState(partner, newState.withProperty(FACING, back), 3);
            this.notifyAround(world, partner, back);
        }

        if (!removing) {
            world.setBlockState(pos, newState.withProperty(FACING, facing), 3);

            if (notify) {
                this.notifyAround(world, pos, facing);
            }
        }

        if (wasAttached != attached) {
            for (int i = 1; i < partnerDistance; ++i) {
                BlockState2 wire = line[i];

                if (wire != null && world.getBlockState(pos.step(facing, i)).getBlock() != Blocks.AIR) {
                    world.setBlockState(pos.step(facing, i), wire.withProperty(TripwireBlock.ATTACHED, Boolean.valueOf(attached)), 3);
                }
            }
        }

        if (wasPowered != powered && !removing) {
            world.playEvent(powered ? 1025 : 1026, pos, 0);
        }
    }

    private void notifyAround(World world, GridVector pos, Direction facing) {
        world.notifyNeighborsOfStateChange(pos, this);
        world.notifyNeighborsOfStateChange(pos.step(facing.getOpposite()), this);
    }

    @Override
    public void dropBlockWithChance(World world, GridVector pos, BlockState2 state, Random random) {
        this.updateHook(world, pos, state, false, true, -1, null);
    }

    @Override
    public void onBlockAdded(World world, GridVector pos, BlockState2 state) {
        boolean attached = ((Boolean) state.getValue(ATTACHED)).booleanValue();
        boolean powered = ((Boolean) state.getValue(POWERED)).booleanValue();

        if (attached || powered) {
            this.updateHook(world, pos, state, true, false, -1, null);
        }

        if (powered) {
            world.notifyNeighborsOfStateChange(pos, this);
            world.notifyNeighborsOfStateChange(pos.step(((Direction) state.getValue(FACING)).getOpposite()), this);
        }

        super.onBlockAdded(world, pos, state);
    }

    @Override
    public int getFireSpreadSpeed(IBlockAccess reader, GridVector pos, BlockState2 state, Direction side) {
        return ((Boolean) state.getValue(POWERED)).booleanValue() ? 15 : 0;
    }

    @Override
    public int getLightValueAt(IBlockAccess reader, GridVector pos, BlockState2 state, Direction side) {
        return !((Boolean) state.getValue(POWERED)).booleanValue() ? 0 : (state.getValue(FACING) == side ? 15 : 0);
    }

    @Override
    public boolean isOpaque() {
        return true;
    }

    @Override
    public BlockState2 getStateFromMeta(int meta) {
        return this.getItemBlock().withProperty(FACING, Direction.byHorizontalIndex(meta & 3)).withProperty(POWERED, Boolean.valueOf((meta & 8) > 0)).withProperty(ATTACHED, Boolean.valueOf((meta & 4) > 0));
    }

    @Override
    public int getCheckedValue(BlockState2 state) {
        int meta = ((Direction) state.getValue(FACING)).getHorizontalIndex();

        if (((Boolean) state.getValue(POWERED)).booleanValue()) {
            meta |= 8;
        }

        if (((Boolean) state.getValue(ATTACHED)).booleanValue()) {
            meta |= 4;
        }

        return meta;
    }

    @Override
    protected StateDefinition createBlockState() {
        return new StateDefinition(this, FACING, POWERED, ATTACHED);
    }
}
