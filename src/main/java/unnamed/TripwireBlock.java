package unnamed;

import java.util.List;
import java.util.Random;

/**
 * Tripwire: string laid between two tripwire hooks. An entity on it makes it POWERED, which the
 * hooks turn into a signal; shears cut it DISARMED so breaking it does not trigger the hooks. The
 * four connections are read from the neighbours.
 */
public class TripwireBlock extends Block {
    public static final BooleanProperty POWERED = BooleanProperty.create(StringTable4.strings[~0x7c02 & 0x3ff]);
    public static final BooleanProperty ATTACHED = BooleanProperty.create("'TripwireBlock.attached'");
    public static final BooleanProperty DISARMED = BooleanProperty.create("'TripwireBlock.disarmed'");
    public static final BooleanProperty NORTH = BooleanProperty.create(StringTable2.strings[~0x6e40 & 0x1ab]);
    public static final BooleanProperty EAST = BooleanProperty.create(StringTable2.strings[0x21ad & 0x11be]);
    public static final BooleanProperty SOUTH = BooleanProperty.create(StringTable2.strings[0x1ed & 0x5bbf]);
    public static final BooleanProperty WEST = BooleanProperty.create(StringTable2.strings[0x41ae & 0x1af]);

    public TripwireBlock() {
        super(Material.AIR_PASSABLE);
        this.setItemBlock(this.stateContainer.getDefaultState().withProperty(POWERED, Boolean.FALSE).withProperty(ATTACHED, Boolean.FALSE).withProperty(DISARMED, Boolean.FALSE)
                .withProperty(NORTH, Boolean.FALSE).withProperty(EAST, Boolean.FALSE).withProperty(SOUTH, Boolean.FALSE).withProperty(WEST, Boolean.FALSE));
        this.setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 0.15625F, 1.0F);
        this.setRandomTick(true);
    }

    @Override
    public BlockState2 getStateForPlacement(BlockState2 state, IBlockAccess reader, GridVector pos) {
        return state.withProperty(NORTH, Boolean.valueOf(isConnectedTo(reader, pos, state, Direction.NORTH)))
                .withProperty(EAST, Boolean.valueOf(isConnectedTo(reader, pos, state, Direction.EAST)))
                .withProperty(SOUTH, Boolean.valueOf(isConnectedTo(reader, pos, state, Direction.SOUTH)))
                .withProperty(WEST, Boolean.valueOf(isConnectedTo(reader, pos, state, Direction.WEST)));
    }

    /**
     * Joins a hook facing back at it, or more tripwire.
     */
    public static boolean isConnectedTo(IBlockAccess reader, GridVector pos, BlockState2 state, Direction side) {
        BlockState2 other = reader.getBlockState(pos.step(side));
        Block block = other.getBlock();

        if (block == Blocks.tripwire_hook) {
            return other.getValue(TripwireHookBlock.FACING) == side.getOpposite();
        } else {
            return block == Blocks.tripwire;
        }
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
    public Item createNewTileEntity(BlockState2 state, Random random, int fortune) {
        return Items.string;
    }

    @Override
    public Item createTileEntity(World world, GridVector pos) {
        return Items.string;
    }

    @Override
    public void onBlockPlacedBy(World world, GridVector pos, BlockState2 state) {
        this.notifyHooks(world, pos, state);
    }

    @Override
    public void onBlockAdded(World world, GridVector pos, BlockState2 state) {
        this.notifyHooks(world, pos, state.withProperty(POWERED, Boolean.TRUE));
    }

    /**
     * Cutting with shears disarms the wire first, so its removal does not trip the hooks.
     */
    @Override
    public void getPlayerStrength(World world, GridVector pos, BlockState2 state, EntityPlayer player) {
        if (!world.isRemote && player.getHeldItem() != null && player.getHeldItem().getItem() == Items.shears) {
            world.setBlockState(pos, state.withProperty(DISARMED, Boolean.TRUE), 4);
        }
    }

    private void notifyHooks(World world, GridVector pos, BlockState2 state) {
        for (Direction facing : new Direction[]{Direction.SOUTH, Direction.WEST}) {
            for (int i = 1; i < 42; ++i) {
                GridVector step = pos.step(facing, i);
                BlockState2 other = world.getBlockState(step);

                if (other.getBlock() == Blocks.tripwire_hook) {
                    if (other.getValue(TripwireHookBlock.FACING) == facing.getOpposite()) {
                        Blocks.tripwire_hook.updateHook(world, step, other, false, true, i, state);
                    }

                    break;
                }

                if (other.getBlock() != Blocks.tripwire) {
                    break;
                }
            }
        }
    }

    @Override
    public void onBlockPlayed(World world, GridVector pos, BlockState2 state, Entity entity) {
        if (!world.isRemote && !((Boolean) state.getValue(POWERED)).booleanValue()) {
            this.updateState(world, pos);
        }
    }

    @Override
    public void dropBlockWithChance(World world, GridVector pos, BlockState2 state, Random random) {
        if (!world.isRemote && ((Boolean) world.getBlockState(pos).getValue(POWERED)).booleanValue()) {
            this.updateState(world, pos);
        }
    }

    /**
     * POWERED follows whether any entity that cannot step over it is inside its bounds; while
     * powered it checks again after the tick rate.
     */
    private void updateState(World world, GridVector pos) {
        BlockState2 state = world.getBlockState(pos);
        boolean wasPowered = ((Boolean) state.getValue(POWERED)).booleanValue();
        boolean powered = false;
        List<Entity> list = world.getEntitiesWithinAABBExcludingEntity((Entity) null, new BoundingBox((double) pos.getX() + this.minX, (double) pos.getY() + this.minY, (double) pos.getZ() + this.minZ, (double) pos.getX() + this.maxX, (double) pos.getY() + this.maxY, (double) pos.getZ() + this.maxZ));

        for (Entity entity : list) {
            if (!entity.doesEntityNotTriggerPressurePlate()) {
                powered = true;
                break;
            }
        }

        if (powered != wasPowered) {
            state = state.withProperty(POWERED, Boolean.valueOf(powered));
            world.setBlockState(pos, state, 3);
            this.notifyHooks(world, pos, state);
        }

        if (powered) {
            world.scheduleBlockUpdate(pos, this, this.getTickRate(world));
        }
    }

    @Override
    public BlockState2 getStateFromMeta(int meta) {
        return this.getItemBlock().withProperty(POWERED, Boolean.valueOf((meta & 1) > 0)).withProperty(ATTACHED, Boolean.valueOf((meta & 4) > 0)).withProperty(DISARMED, Boolean.valueOf((meta & 8) > 0));
    }

    @Override
    public int getCheckedValue(BlockState2 state) {
        int meta = 0;

        if (((Boolean) state.getValue(POWERED)).booleanValue()) {
            meta |= 1;
        }

        if (((Boolean) state.getValue(ATTACHED)).booleanValue()) {
            meta |= 4;
        }

        if (((Boolean) state.getValue(DISARMED)).booleanValue()) {
            meta |= 8;
        }

        return meta;
    }

    @Override
    protected StateDefinition createBlockState() {
        return new StateDefinition(this, POWERED, ATTACHED, DISARMED, NORTH, EAST, WEST, SOUTH);
    }
}
