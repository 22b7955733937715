package unnamed;

import java.util.Random;

/**
 * Block that, on a rising redstone edge, takes a random stack from its inventory and hands one
 * item to the behaviour registered for that item, out of its front face. FACING may point any way;
 * TRIGGERED remembers that the current signal was already used.
 */
public class DispenserBlock extends BlockBase {
    public static final EnumProperty FACING = EnumProperty.createAll(StringTable2.strings[~0x7a40 & 0x10fa]);
    public static final BooleanProperty TRIGGERED = BooleanProperty.create(StringTable2.strings[0x3b3 & 0x26fe]);
    /**
     * Items without an entry are dropped in front, through DEFAULT_BEHAVIOR.
     */
    public static final SimpleRegistry<Item, DispenseBehavior2> behaviorRegistry = new SimpleRegistry<Item, DispenseBehavior2>();
    private static final DispenseBehavior2 DEFAULT_BEHAVIOR = new DispenseBehavior();
    protected Random rand = new Random();

    protected DispenserBlock() {
        super(Material.ROCK);
        this.setItemBlock(this.stateContainer.getDefaultState().withProperty(FACING, Direction.NORTH).withProperty(TRIGGERED, Boolean.FALSE));
        this.setCreativeTab(CreativeTab.FOOD);
    }

    @Override
    public int getTickRate(World world) {
        return 4;
    }

    @Override
    public void onBlockPlacedBy(World world, GridVector pos, BlockState2 state) {
        super.onBlockPlacedBy(world, pos, state);
        this.setDefaultDirection(world, pos, state);
    }

    /**
     * A dispenser placed without a placer faces away from a solid neighbour toward a free side on
     * the horizontal axis it already faces along.
     */
    private void setDefaultDirection(World world, GridVector pos, BlockState2 state) {
        if (!world.isRemote) {
            Direction facing = (Direction) state.getValue(FACING);
            boolean north = world.getBlockState(pos.north()).getBlock().isSolidFullCube();
            boolean south = world.getBlockState(pos.south()).getBlock().isSolidFullCube();

            if (facing == Direction.NORTH && north && !south) {
                facing = Direction.SOUTH;
            } else if (facing == Direction.SOUTH && south && !north) {
                facing = Direction.NORTH;
            } else {
                boolean west = world.getBlockState(pos.west()).getBlock().isSolidFullCube();
                boolean east = world.getBlockState(pos.east()).getBlock().isSolidFullCube();

                if (facing == Direction.WEST && west && !east) {
                    facing = Direction.EAST;
                } else if (facing == Direction.EAST && east && !west) {
                    facing = Direction.WEST;
                }
            }

            world.setBlockState(pos, state.withProperty(FACING, facing).withProperty(TRIGGERED, Boolean.FALSE), 2);
        }
    }

    /**
     * The client only reports the click; the inventory opens on the server.
     */
    @Override
    public boolean onBlockActivated(World world, GridVector pos, BlockState2 state, EntityPlayer player, Direction side, float hitX, float hitY, float hitZ) {
        if (world.isRemote) {
            return true;
        } else {
            TileEntity tileEntity = world.getTileEntity(pos);

            if (tileEntity instanceof SlotInventory) {
                player.onSpawnedCallback((SlotInventory) tileEntity);
            }

            return true;
        }
    }

    protected void dispense(World world, GridVector pos) {
        WorldBlockSource source = new WorldBlockSource(world, pos);
        SlotInventory inventory = (SlotInventory) source.getTileEntity();

        if (inventory != null) {
            int slot = inventory.pickRandomSlot();

            // An empty dispenser only plays the failure event.
            if (slot < 0) {
                world.playEvent(1001, pos, 0);
            } else {
                ItemStack stack = inventory.getStackInSlot(slot);
                DispenseBehavior2 behavior = this.getBehavior(stack);

                if (behavior != DispenseBehavior2.NOOP) {
                    ItemStack rest = behavior.dispense(source, stack);
                    inventory.setInventorySlotContents(slot, rest.count <= 0 ? null : rest);
                }
            }
        }
    }

    protected DispenseBehavior2 getBehavior(ItemStack stack) {
        DispenseBehavior2 behavior = behaviorRegistry.getObject(stack == null ? null : stack.getItem());
        return behavior == null ? DEFAULT_BEHAVIOR : behavior;
    }

    /**
     * Only a rising edge schedules a dispense; TRIGGERED holds until the power goes away.
     */
    @Override
    public void onNeighborBlockChange(World world, GridVector pos, BlockState2 state, Block neighbor) {
        boolean powered = world.isBlockPowered(pos) || world.isBlockPowered(pos.up());
        boolean triggered = ((Boolean) state.getValue(TRIGGERED)).booleanValue();

        if (powered && !triggered) {
            world.scheduleBlockUpdate(pos, this, this.getTickRate(world));
            world.setBlockState(pos, state.withProperty(TRIGGERED, Boolean.TRUE), 4);
        } else if (!powered && triggered) {
            world.setBlockState(pos, state.withProperty(TRIGGERED, Boolean.FALSE), 4);
        }
    }

    @Override
    public void dropBlockWithChance(World world, GridVector pos, BlockState2 state, Random random) {
        if (!world.isRemote) {
            this.dispense(world, pos);
        }
    }

    @Override
    public TileEntity createContainer(World world, int meta) {
        return new SlotInventory();
    }

    @Override
    public BlockState2 onBlockPlaced(World world, GridVector pos, Direction side, float hitX, float hitY, float hitZ, int meta, LivingEntity placer) {
        return this.getItemBlock().withProperty(FACING, PistonBlock.getFacingFromEntity(world, pos, placer)).withProperty(TRIGGERED, Boolean.FALSE);
    }

    @Override
    public void onBlockDestroyedBy(World world, GridVector pos, BlockState2 state, LivingEntity placer, ItemStack stack) {
        world.setBlockState(pos, state.withProperty(FACING, PistonBlock.getFacingFromEntity(world, pos, placer)), 2);

        if (stack.hasGlint()) {
            TileEntity tileEntity = world.getTileEntity(pos);

            if (tileEntity instanceof SlotInventory) {
                ((SlotInventory) tileEntity).setCustomName(stack.getHoverName());
            }
        }
    }

    /**
     * The contents are dropped while the tile entity is still readable.
     */
    @Override
    public void onBlockAdded(World world, GridVector pos, BlockState2 state) {
        TileEntity tileEntity = world.getTileEntity(pos);

        if (tileEntity instanceof SlotInventory) {
            ConnectionHelper.dropInventoryItems(world, pos, (SlotInventory) tileEntity);
            world.updateComparatorOutputLevel(pos, this);
        }

        super.onBlockAdded(world, pos, state);
    }

    /**
     * The point 0.7 blocks out of the front face, where dispensed items and projectiles start.
     */
    public static IPosition getParticleOffset(DispenseSource source) {
        Direction facing = getShapeFromMeta(source.getDataValue());
        double x = source.getX() + 0.7D * (double) facing.getOffsetX();
        double y = source.getY() + 0.7D * (double) facing.getOffsetY();
        double z = source.getZ() + 0.7D * (double) facing.getOffsetZ();
        return new SimplePosition(x, y, z);
    }

    /**
     * The facing kept in the low three bits of the metadata.
     */
    public static Direction getShapeFromMeta(int meta) {
        return Direction.byIndex(meta & 7);
    }

    @Override
    public boolean hasTileEntity() {
        return true;
    }

    @Override
    public int getWeakPower(World world, GridVector pos) {
        return AbstractContainer.getSignalStrength(world.getTileEntity(pos));
    }

    @Override
    public BlockState2 getStateFromItem(BlockState2 state) {
        return this.getItemBlock().withProperty(FACING, Direction.SOUTH);
    }

    @Override
    public BlockState2 getStateFromMeta(int meta) {
        return this.getItemBlock().withProperty(FACING, getShapeFromMeta(meta)).withProperty(TRIGGERED, Boolean.valueOf((meta & 8) > 0));
    }

    /**
     * Facing index in bits 0-2 and TRIGGERED in bit 3.
     */
    @Override
    public int getCheckedValue(BlockState2 state) {
        int meta = ((Direction) state.getValue(FACING)).getIndex();

        if (((Boolean) state.getValue(TRIGGERED)).booleanValue()) {
            meta |= 8;
        }

        return meta;
    }

    @Override
    protected StateDefinition createBlockState() {
        return new StateDefinition(this, FACING, TRIGGERED);
    }
}
