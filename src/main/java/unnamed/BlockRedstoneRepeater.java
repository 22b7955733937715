/*
 * A horizontal-facing container block backed by a FurnaceBlockEntity, in a lit or unlit form
 * chosen at construction. Placement faces the placer, correctFacing may then turn it, and a click
 * on the server opens the stored inventory. setState swaps the block between Blocks.LIT_FURNACE
 * and Blocks.FURNACE, raising the static swapping flag so onBlockAdded skips its inventory drop,
 * then puts the old tile entity back. Comparator output comes from the container's signal
 * strength.
 */
package unnamed;

import java.util.Random;

public class BlockRedstoneRepeater extends BlockBase {
    // Set while the block is swapped for its lit or unlit form, so the inventory is not dropped.
    private static boolean swapping;
    /**
     * Only the four horizontal directions are allowed.
     */
    public static final EnumProperty facing = EnumProperty.create(NameTable.strings[~0x7741 & 0x70fb], HorizontalDirections.HORIZONTAL);
    /**
     * True for the lit form, the only one that shows flame and smoke.
     */
    private final boolean powered;

    @Override
    public TileEntity createContainer(World world, int meta) {
        // A fresh tile entity on each call.
        return new FurnaceBlockEntity();
    }

    @Override
    public BlockState2 onBlockPlaced(World world, GridVector pos, Direction side, float hitX, float hitY, float hitZ, int meta, LivingEntity placer) {
        // The front points back at the placer.
        return this.getItemBlock().withProperty(facing, placer.getHorizontalFacing().getOpposite());
    }

    @Override
    public int getFireSpreadChance() {
        return 3;
    }

    @Override
    public BlockState2 getStateFromMeta(int meta) {
        // Direction.byIndex decodes meta and vertical results become NORTH, matching
        // getCheckedValue, which writes the facing index.
        Direction direction = Direction.byIndex(meta);
        if (direction.getAxis() == Axis.Y) {
            direction = Direction.NORTH;
        }
        return this.getItemBlock().withProperty(facing, direction);
    }

    @Override
    public void randomDisplayTick(World world, GridVector pos, BlockState2 state, Random random) {
        if (this.powered) {
            Direction direction = state.getValue(facing);
            double x = pos.getX() + 0.5;
            // Particles start at a random height in the lower 6/16 of the block, 0.52 out from the
            // center on the front side and up to 0.3 to either side.
            double y = pos.getY() + random.nextDouble() * 6.0 / 16.0;
            double z = pos.getZ() + 0.5;
            double edgeOffset = 0.52;
            double sideOffset = random.nextDouble() * 0.6 - 0.3;
            switch (direction) {
                case WEST: {
                    world.spawnParticle(ParticleType.SMOKE_NORMAL, x - edgeOffset, y, z + sideOffset, 0.0, 0.0, 0.0, new int[0]);
                    world.spawnParticle(ParticleType.FLAME, x - edgeOffset, y, z + sideOffset, 0.0, 0.0, 0.0, new int[0]);
                    break;
                }
                case EAST: {
                    world.spawnParticle(ParticleType.SMOKE_NORMAL, x + edgeOffset, y, z + sideOffset, 0.0, 0.0, 0.0, new int[0]);
                    world.spawnParticle(ParticleType.FLAME, x + edgeOffset, y, z + sideOffset, 0.0, 0.0, 0.0, new int[0]);
                    break;
                }
                case NORTH: {
                    world.spawnParticle(ParticleType.SMOKE_NORMAL, x + sideOffset, y, z - edgeOffset, 0.0, 0.0, 0.0, new int[0]);
                    world.spawnParticle(ParticleType.FLAME, x + sideOffset, y, z - edgeOffset, 0.0, 0.0, 0.0, new int[0]);
                    break;
                }
                case SOUTH: {
                    world.spawnParticle(ParticleType.SMOKE_NORMAL, x + sideOffset, y, z + edgeOffset, 0.0, 0.0, 0.0, new int[0]);
                    world.spawnParticle(ParticleType.FLAME, x + sideOffset, y, z + edgeOffset, 0.0, 0.0, 0.0, new int[0]);
                    break;
                }
            }
        }
    }

    @Override
    public void onBlockAdded(World world, GridVector pos, BlockState2 state) {
        // Unless a swap is in progress, spills the inventory at pos and updates comparator output
        // before the superclass runs.
        if (!swapping) {
            TileEntity blockEntityHolder = world.getTileEntity(pos);
            if (blockEntityHolder instanceof FurnaceBlockEntity) {
                ConnectionHelper.dropInventoryItems(world, pos, (FurnaceBlockEntity)blockEntityHolder);
                world.updateComparatorOutputLevel(pos, this);
            }
        }
        super.onBlockAdded(world, pos, state);
    }

    @Override
    public boolean onBlockActivated(World world, GridVector pos, BlockState2 state, EntityPlayer player, Direction side, float hitX, float hitY, float hitZ) {
        // The client just reports success; only the server opens the inventory and records the
        // stat.
        if (world.isRemote) {
            return true;
        }
        TileEntity blockEntityHolder = world.getTileEntity(pos);
        if (blockEntityHolder instanceof FurnaceBlockEntity) {
            player.onSpawnedCallback((ItemInventory)((FurnaceBlockEntity)blockEntityHolder));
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
    protected StateDefinition createBlockState() {
        return new StateDefinition(this, facing);
    }

    @Override
    public boolean hasTileEntity() {
        return true;
    }

    @Override
    public Item createTileEntity(World world, GridVector pos) {
        return Item.fromKey(Blocks.FURNACE);
    }

    @Override
    public int getCheckedValue(BlockState2 state) {
        return state.getValue(facing).getIndex();
    }

    @Override
    public BlockState2 getStateFromItem(BlockState2 state) {
        // Always yields the SOUTH-facing state.
        return this.getItemBlock().withProperty(facing, Direction.SOUTH);
    }

    @Override
    public Item createNewTileEntity(BlockState2 state, Random random, int fortune) {
        // Drops the unlit furnace item, whichever form this is.
        return Item.fromKey(Blocks.FURNACE);
    }

    // Turns the front away from a full block when the opposite side is free.
    private void correctFacing(World world, GridVector pos, BlockState2 state) {
        // Server only. The facing flips to its opposite when one neighbor on that axis is solid
        // and the other is not; for example WEST with a solid block to the west and none to the
        // east becomes EAST. The state is written with flag 2 even when the facing stays.
        if (!world.isRemote) {
            Block southBlock = world.getBlockState(pos.south()).getBlock();
            Block northBlock = world.getBlockState(pos.north()).getBlock();
            Block westBlock = world.getBlockState(pos.west()).getBlock();
            Block eastBlock = world.getBlockState(pos.east()).getBlock();
            Direction direction = state.getValue(facing);
            if (direction == Direction.NORTH && southBlock.isSolidBlock() && !northBlock.isSolidBlock()) {
                direction = Direction.SOUTH;
            } else if (direction == Direction.SOUTH && northBlock.isSolidBlock() && !southBlock.isSolidBlock()) {
                direction = Direction.NORTH;
            } else if (direction == Direction.WEST && westBlock.isSolidBlock() && !eastBlock.isSolidBlock()) {
                direction = Direction.EAST;
            } else if (direction == Direction.EAST && eastBlock.isSolidBlock() && !westBlock.isSolidBlock()) {
                direction = Direction.WEST;
            }
            world.setBlockState(pos, state.withProperty(facing, direction), 2);
        }
    }

    @Override
    public void onBlockDestroyedBy(World world, GridVector pos, BlockState2 state, LivingEntity placer, ItemStack stack) {
        // Faces the placer again, then copies the stack's hover name onto the tile entity when
        // hasGlint is true.
        world.setBlockState(pos, state.withProperty(facing, placer.getHorizontalFacing().getOpposite()), 2);
        if (stack.hasGlint()) {
            TileEntity blockEntityHolder = world.getTileEntity(pos);
            if (blockEntityHolder instanceof FurnaceBlockEntity) {
                ((FurnaceBlockEntity)blockEntityHolder).setCustomName(stack.getHoverName());
            }
        }
    }

    @Override
    public int getWeakPower(World world, GridVector pos) {
        return AbstractContainer.getSignalStrength(world.getTileEntity(pos));
    }

    @Override
    public void onBlockPlacedBy(World world, GridVector pos, BlockState2 state) {
        // Runs correctFacing after placement.
        this.correctFacing(world, pos, state);
    }

    // Swaps between the lit and unlit block and keeps the tile entity.
    public static void setState(boolean active, World world, GridVector pos) {
        // Precondition: the block at pos carries this class's facing property, since its value is
        // copied to the new block.
        BlockState2 state = world.getBlockState(pos);
        TileEntity blockEntityHolder = world.getTileEntity(pos);
        // swapping is static, so it covers whichever instance's onBlockAdded runs during the swap;
        // it must be cleared afterwards, or later onBlockAdded calls would skip the drop.
        swapping = true;
        if (active) {
            world.setBlockState(pos, Blocks.LIT_FURNACE.getItemBlock().withProperty(facing, state.getValue(facing)), 3);
            world.setBlockState(pos, Blocks.LIT_FURNACE.getItemBlock().withProperty(facing, state.getValue(facing)), 3);
        } else {
            world.setBlockState(pos, Blocks.FURNACE.getItemBlock().withProperty(facing, state.getValue(facing)), 3);
            world.setBlockState(pos, Blocks.FURNACE.getItemBlock().withProperty(facing, state.getValue(facing)), 3);
        }
        swapping = false;
        // The old tile entity has its removed mark cleared and is set back at pos, keeping its
        // contents; when there was none, nothing is restored.
        if (blockEntityHolder != null) {
            blockEntityHolder.clearRemoved();
            world.setTileEntity(pos, blockEntityHolder);
        }
    }
}
