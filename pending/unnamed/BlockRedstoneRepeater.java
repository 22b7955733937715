package unnamed;

import java.util.Random;

public class BlockRedstoneRepeater extends BlockBase {
    // Set while the block is swapped for its lit or unlit form, so the inventory is not dropped.
    private static boolean swapping;
    /**
     * Only horizontal facings are allowed.
     */
    public static final EnumProperty facing = EnumProperty.create(NameTable.strings[~0x7741 & 0x70fb], BiomeSet.HORIZONTAL);
    private final boolean powered;

    @Override
    public BlockEntityHolder createTileEntity(World world, int meta) {
        return new FurnaceBlockEntity();
    }

    @Override
    public BlockState onBlockPlaced(World world, BlockPos pos, Direction side, float hitX, float hitY, float hitZ, int meta, Entity placer) {
        return this.getItemBlock().withProperty(facing, placer.getHorizontalFacing().getOpposite());
    }

    @Override
    public int getFireSpreadChance() {
        return 3;
    }

    @Override
    public BlockState getStateFromMeta(int meta) {
        // Vertical directions from meta are mapped to NORTH, since the facing property is
        // horizontal only.
        Direction direction = Direction.byIndex(meta);
        if (direction.getAxis() == Axis.Y) {
            direction = Direction.NORTH;
        }
        return this.getItemBlock().withProperty(facing, direction);
    }

    @Override
    public void randomDisplayTick(World world, BlockPos pos, BlockState state, Random random) {
        if (this.powered) {
            Direction direction = state.getValue(facing);
            double x = pos.getX() + 0.5;
            double y = pos.getY() + random.nextDouble() * 6.0 / 16.0;
            double z = pos.getZ() + 0.5;
            double edgeOffset = 0.52;
            double sideOffset = random.nextDouble() * 0.6 - 0.3;
            switch (direction) {
                case WEST: {
                    world.spawnParticle(SoundEvent.SMOKE, x - edgeOffset, y, z + sideOffset, 0.0, 0.0, 0.0, new int[0]);
                    world.spawnParticle(SoundEvent.FLAME, x - edgeOffset, y, z + sideOffset, 0.0, 0.0, 0.0, new int[0]);
                    break;
                }
                case EAST: {
                    world.spawnParticle(SoundEvent.SMOKE, x + edgeOffset, y, z + sideOffset, 0.0, 0.0, 0.0, new int[0]);
                    world.spawnParticle(SoundEvent.FLAME, x + edgeOffset, y, z + sideOffset, 0.0, 0.0, 0.0, new int[0]);
                    break;
                }
                case NORTH: {
                    world.spawnParticle(SoundEvent.SMOKE, x + sideOffset, y, z - edgeOffset, 0.0, 0.0, 0.0, new int[0]);
                    world.spawnParticle(SoundEvent.FLAME, x + sideOffset, y, z - edgeOffset, 0.0, 0.0, 0.0, new int[0]);
                    break;
                }
                case SOUTH: {
                    world.spawnParticle(SoundEvent.SMOKE, x + sideOffset, y, z + edgeOffset, 0.0, 0.0, 0.0, new int[0]);
                    world.spawnParticle(SoundEvent.FLAME, x + sideOffset, y, z + edgeOffset, 0.0, 0.0, 0.0, new int[0]);
                    break;
                }
            }
        }
    }

    @Override
    public void onBlockClicked(World world, BlockPos pos, BlockState state) {
        // During setState the old block is replaced, which must not spill the inventory stored in
        // the tile entity.
        if (!swapping) {
            BlockEntityHolder blockEntityHolder = world.getTileEntity(pos);
            if (blockEntityHolder instanceof FurnaceBlockEntity) {
                InventoryHelper.dropInventoryItems(world, pos, (FurnaceBlockEntity)blockEntityHolder);
                world.updateComparatorOutputLevel(pos, this);
            }
        }
        super.onBlockClicked(world, pos, state);
    }

    @Override
    public boolean onBlockActivated(World world, BlockPos pos, BlockState state, EntityPlayer player, Direction side, float hitX, float hitY, float hitZ) {
        // The inventory is opened only on the server; the client just reports the click as
        // handled.
        if (world.isRemote) {
            return true;
        }
        BlockEntityHolder blockEntityHolder = world.getTileEntity(pos);
        if (blockEntityHolder instanceof FurnaceBlockEntity) {
            player.openInventory((IInventory)((FurnaceBlockEntity)blockEntityHolder));
            player.addStat(StatRegistry.FURNACE_INTERACTION);
        }
        return true;
    }

    protected BlockRedstoneRepeater(boolean powered) {
        super(Material.ROCK);
        this.setItemBlock(this.stateContainer.getDefaultState().withProperty(facing, Direction.NORTH));
        this.powered = powered;
    }

    @Override
    protected BlockStateContainer createBlockState() {
        return new BlockStateContainer(this, facing);
    }

    @Override
    public boolean hasTileEntity() {
        return true;
    }

    @Override
    public Item getItem(World world, BlockPos pos) {
        return Item.fromKey(Blocks.FURNACE);
    }

    @Override
    public int getCheckedValue(BlockState state) {
        return state.getValue(facing).getIndex();
    }

    @Override
    public BlockState getStateFromItem(BlockState state) {
        return this.getItemBlock().withProperty(facing, Direction.SOUTH);
    }

    @Override
    public Item createNewTileEntity(BlockState state, Random random, int fortune) {
        return Item.fromKey(Blocks.FURNACE);
    }

    // Turns the front away from a full block when the opposite side is free.
    private void correctFacing(World world, BlockPos pos, BlockState state) {
        if (!world.isRemote) {
            Block southBlock = world.getBlockState(pos.south()).getBlock();
            Block northBlock = world.getBlockState(pos.north()).getBlock();
            Block westBlock = world.getBlockState(pos.west()).getBlock();
            Block eastBlock = world.getBlockState(pos.east()).getBlock();
            Direction direction = state.getValue(facing);
            // Turns only when the front faces a solid block and the back is free; in any other
            // case the facing stays as it is.
            if (direction == Direction.NORTH && southBlock.isSolidBlock() && !northBlock.isSolidBlock()) {
                direction = Direction.SOUTH;
            } else if (direction == Direction.SOUTH && northBlock.isSolidBlock() && !southBlock.isSolidBlock()) {
                direction = Direction.NORTH;
            } else if (direction == Direction.WEST && westBlock.isSolidBlock() && !eastBlock.isSolidBlock()) {
                direction = Direction.EAST;
            } else if (direction == Direction.EAST && eastBlock.isSolidBlock() && !westBlock.isSolidBlock()) {
                direction = Direction.WEST;
            }
            // Flag 2 sends the change to clients without a neighbor update.
            world.setBlockState(pos, state.withProperty(facing, direction), 2);
        }
    }

    @Override
    public void onBlockPlacedBy(World world, BlockPos pos, BlockState state, Entity placer, ItemStack stack) {
        // The front faces the player who placed it.
        world.setBlockState(pos, state.withProperty(facing, placer.getHorizontalFacing().getOpposite()), 2);
        if (stack.hasGlint()) {
            BlockEntityHolder blockEntityHolder = world.getTileEntity(pos);
            if (blockEntityHolder instanceof FurnaceBlockEntity) {
                ((FurnaceBlockEntity)blockEntityHolder).setCustomName(stack.getHoverName());
            }
        }
    }

    @Override
    public int getWeakPower(World world, BlockPos pos) {
        // Output strength comes from the contents of the tile entity.
        return Container.getSignalStrength(world.getTileEntity(pos));
    }

    @Override
    public void onBlockAdded(World world, BlockPos pos, BlockState state) {
        this.correctFacing(world, pos, state);
    }

    // Swaps between the lit and unlit block and keeps the tile entity.
    public static void setState(boolean active, World world, BlockPos pos) {
        BlockState state = world.getBlockState(pos);
        BlockEntityHolder blockEntityHolder = world.getTileEntity(pos);
        // Both setBlockState calls replace the block while the flag is set, so the inventory is
        // not dropped.
        swapping = true;
        if (active) {
            world.setBlockState(pos, Blocks.LIT_FURNACE.getItemBlock().withProperty(facing, state.getValue(facing)), 3);
            world.setBlockState(pos, Blocks.LIT_FURNACE.getItemBlock().withProperty(facing, state.getValue(facing)), 3);
        } else {
            world.setBlockState(pos, Blocks.FURNACE.getItemBlock().withProperty(facing, state.getValue(facing)), 3);
            world.setBlockState(pos, Blocks.FURNACE.getItemBlock().withProperty(facing, state.getValue(facing)), 3);
        }
        swapping = false;
        // The tile entity taken before the swap is put back, so contents and progress carry over
        // to the new block.
        if (blockEntityHolder != null) {
            blockEntityHolder.validate();
            world.setTileEntity(pos, blockEntityHolder);
        }
    }
}
