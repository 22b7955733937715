/*
 * Defines a rock block, smaller than a full cube, that faces one of the horizontal directions. On
 * placement or destruction it turns to face away from the entity, and its meta holds the facing's
 * direction index. Right-clicking on the server hands the player's persistent container to the
 * block's ContainerOwner tile entity and records a stat, unless a solid full cube sits above. On
 * display ticks it spawns portal particles. Its item result is built from Blocks.obsidian, with a
 * drop quantity of 8.
 */
package unnamed;

import java.util.Random;

public class BushBlock extends BlockBase {
    public static final EnumProperty variant = EnumProperty.create(StringTable2.strings[0x20be & ~0x3e44], HorizontalDirections.HORIZONTAL);

    @Override
    public boolean isFullCube() {
        return false;
    }

    @Override
    public BlockState2 getStateFromMeta(int meta) {
        // Direction.byIndex can return UP or DOWN, which the property cannot hold because it was
        // created with HorizontalDirections.HORIZONTAL, so both fall back to NORTH.
        Direction direction = Direction.byIndex(meta);

        if (direction.getAxis() == Axis.Y) {
            direction = Direction.NORTH;
        }

        return getItemBlock().withProperty(BushBlock.variant, direction);
    }

    @Override
    public int getCheckedValue(BlockState2 blockState) {
        // Stores the full direction index, which getStateFromMeta decodes again with byIndex, so
        // horizontal facings round-trip.
        return blockState.getValue(BushBlock.variant).getIndex();
    }

    @Override
    public int getQuantityDropped(Random random) {
        return 8;
    }

    @Override
    protected boolean canSilkHarvest() {
        return true;
    }

    @Override
    public void randomDisplayTick(final World world, final GridVector pos, final BlockState2 state, final Random random) {
        for (int i = 0; i < 3; ++i) {
            // nextInt(2) gives 0 or 1, so doubling and subtracting 1 yields -1 or +1. Each of the
            // three particles therefore starts a quarter block from the centre toward a random
            // diagonal corner.
            final int dirX = random.nextInt(2) * 2 - 1;
            final int dirZ = random.nextInt(2) * 2 - 1;
            final double x = pos.getX() + 0.5 + 0.25 * dirX;
            final double y = pos.getY() + random.nextFloat();
            final double z = pos.getZ() + 0.5 + 0.25 * dirZ;
            // Horizontal speed is in [0, 1) and points outward along the same signs as the offset.
            // Vertical speed stays within ±0.0625.
            final double velX = random.nextFloat() * dirX;
            final double velY = (random.nextFloat() - 0.5) * 0.125;
            final double velZ = random.nextFloat() * dirZ;
            world.spawnParticle(ParticleType.PORTAL, x, y, z, velX, velY, velZ, new int[0]);
        }
    }

    @Override
    public Item createNewTileEntity(final BlockState2 state, final Random random, final int bonus) {
        return Item.fromKey(Blocks.obsidian);
    }

    @Override
    public void onBlockDestroyedBy(final World worldIn, final GridVector pos, final BlockState2 state, LivingEntity destroyedBy, final ItemStack stack) {
        // Turns the block to face away from the destroying entity's horizontal facing, with update
        // flag 2.
        worldIn.setBlockState(pos, state.withProperty(BushBlock.variant, destroyedBy.getHorizontalFacing().getOpposite()), 2);
    }

    @Override
    public int getFireSpreadChance() {
        return 2;
    }

    protected BushBlock() {
        super(Material.ROCK);
        setItemBlock(stateContainer.getDefaultState().withProperty(BushBlock.variant, Direction.NORTH));
        setCreativeTab(CreativeTab.BASIC);
        // Insets the bounds by 1/16 on each horizontal side and makes them 7/8 of a block tall.
        setBlockBounds(0.0625F, 0.0F, 0.0625F, 0.9375F, 0.875F, 0.9375F);
    }

    /**
     * Called upon block activation (right click on the block.)
     */
    @Override
    public boolean onBlockActivated(World world, GridVector pos, BlockState2 blockState, EntityPlayer player, Direction direction, float XOff, float YOff, float ZOff) {
        // Every branch returns true, so activation always counts as handled. The container is
        // bound only on the server, only when the player has one, only when the tile entity is a
        // ContainerOwner, and only when the block above is not a solid full cube.
        PersistentContainer container = player.getEnderChest();
        TileEntity tileEntity = world.getTileEntity(pos);

        if (container != null && tileEntity instanceof ContainerOwner) {
            if (world.getBlockState(pos.up()).getBlock().isSolidFullCube()) {
                return true;
            } else if (world.isRemote) {
                return true;
            } else {
                // The tile entity is made the container's listener before the container is passed
                // to the player through onSpawnedCallback.
                container.setListener((ContainerOwner) tileEntity);
                player.onSpawnedCallback(container);
                player.addStat(StatRegistry.CHEST_OPENED);
                return true;
            }
        } else {
            return true;
        }
    }

    @Override
    protected StateDefinition createBlockState() {
        return new StateDefinition(this, variant);
    }

    /**
     * Returns a new tile entity for this block.
     */
    @Override
    public TileEntity createContainer(World world, int meta) {
        return new ContainerOwner();
    }

    @Override
    public boolean isEntityBlock() {
        return false;
    }

    @Override
    public BlockState2 onBlockPlaced(final World world, final GridVector worldPosition, final Direction facingDirection, final float metaData, final float fromX, final float fromY, final int fromZ, final LivingEntity placer) {
        // The new block faces back toward the placer. The click position and face are ignored.
        return getItemBlock().withProperty(BushBlock.variant, placer.getHorizontalFacing().getOpposite());
    }
}
