/*
 * A TNT block with a boolean EXPLODE, stored as metadata bit 1. Each ignition path sets EXPLODE to
 * true before calling ignite: a burning arrow, redstone power at placement or on a neighbour
 * change, and flint and steel or a fire charge. On the server, ignite spawns a PrimedTnt at the
 * block, and the caller then clears the block. An explosion instead spawns primed TNT with a
 * shortened random fuse.
 */
package unnamed;

public class TntBlock extends Block {
    public static final BooleanProperty EXPLODE = BooleanProperty.create(ContainerKeys.strings[0x1d6 & 0x1e7]);

    @Override
    public int getCheckedValue(BlockState2 state) {
        // EXPLODE is stored as metadata 1 when true and 0 when false.
        return state.getValue(EXPLODE) ? 1 : 0;
    }

    @Override
    public void onBlockPlayed(World world, GridVector pos, BlockState2 blockState, Entity hitEntity) {
        // Acts only on the server and only when hit by an arrow.
        if (!world.isRemote && hitEntity instanceof Arrow) {
            Arrow arrow = (Arrow) hitEntity;
            if (arrow.isBurning()) {
                // Setting EXPLODE first makes ignite spawn. The shooter is passed on only when it
                // is a LivingEntity; otherwise null is passed.
                this.ignite(world, pos, world.getBlockState(pos).withProperty(EXPLODE, true), arrow.shooter instanceof LivingEntity ? (LivingEntity) arrow.shooter : null);
                // Clearing the block after spawning leaves only the primed entity.
                world.setBlockToAir(pos);
            }
        }

    }

    public void ignite(World world, GridVector pos, BlockState2 blockState, LivingEntity igniter) {
        if (!world.isRemote) {
            // With EXPLODE false nothing spawns, so onBlockAddedAt with an unchanged placed state
            // does nothing.
            if (blockState.getValue(EXPLODE)) {
                // Adding 0.5 to x and z centres the entity on the block; y stays at the block's
                // base.
                PrimedTnt primedTnt = new PrimedTnt(world, pos.getX() + 0.5f, pos.getY(), pos.getZ() + 0.5f, igniter);
                world.spawnEntity(primedTnt);
                world.playSound(primedTnt, NameTable.strings[0x20f7 & ~0x6f1b], 1.0f, 1.0f);
            }

        }
    }

    @Override
    public boolean canRenderInLayer(Explosion explosion) {
        return false;
    }

    @Override
    public void onBlockAddedAt(World world, GridVector pos, BlockState2 state) {
        // Passes no igniter.
        this.ignite(world, pos, state, (LivingEntity) null);
    }

    @Override
    public void onBlockAdded(World world, GridVector pos, Explosion explosion) {
        if (!world.isRemote) {
            PrimedTnt primedTnt = new PrimedTnt(world, pos.getX() + 0.5f, pos.getY(), pos.getZ() + 0.5f, explosion.getExploder());
            // Example with a fuse of 80: quarterFuse is 20, so the new fuse is nextInt(20) + 10,
            // between 10 and 29. nextInt needs a fuse of at least 4, so that quarterFuse is above
            // zero.
            int quarterFuse = primedTnt.fuse / 4;
            primedTnt.fuse = world.rand.nextInt(quarterFuse) + primedTnt.fuse / 8;
            world.spawnEntity(primedTnt);
        }

    }

    @Override
    public BlockState2 getStateFromMeta(int meta) {
        // Only the lowest metadata bit is read.
        return this.getItemBlock().withProperty(EXPLODE, (meta & 1) > 0);
    }

    @Override
    public void onBlockPlacedBy(World world, GridVector pos, BlockState2 state) {
        super.onBlockPlacedBy(world, pos, state);
        // TNT placed while powered ignites at once.
        if (world.isBlockPowered(pos)) {
            this.onBlockAddedAt(world, pos, state.withProperty(EXPLODE, true));
            world.setBlockToAir(pos);
        }

    }

    @Override
    protected StateDefinition createBlockState() {
        return new StateDefinition(this, EXPLODE);
    }

    public TntBlock() {
        super(Material.TNT);
        this.setItemBlock(this.stateContainer.getDefaultState().withProperty(EXPLODE, false));
        this.setCreativeTab(CreativeTab.FOOD);
    }

    @Override
    public void onNeighborBlockChange(World world, GridVector pos, BlockState2 blockState, Block neighborBlock) {
        // A neighbour change that leaves the block powered ignites it the same way placement does.
        if (world.isBlockPowered(pos)) {
            this.onBlockAddedAt(world, pos, blockState.withProperty(EXPLODE, true));
            world.setBlockToAir(pos);
        }

    }

    @Override
    public boolean onBlockActivated(World world, GridVector pos, BlockState2 state, EntityPlayer player, Direction side, float hitX, float hitY, float hitZ) {
        if (player.getHeldItem() != null) {
            Item heldItem = player.getHeldItem().getItem();
            // Either item ignites the TNT; any other held item falls through to the superclass.
            if (heldItem == Items.FLINT_AND_STEEL || heldItem == Items.FIRE_CHARGE) {
                this.ignite(world, pos, state.withProperty(EXPLODE, true), player);
                world.setBlockToAir(pos);
                if (heldItem == Items.FLINT_AND_STEEL) {
                    // Flint and steel goes through shrinkCount with the player. A fire charge
                    // loses one from its count unless the player is in creative mode.
                    player.getHeldItem().shrinkCount(1, player);
                } else if (!player.abilities.creativeMode) {
                    player.getHeldItem().count--;
                }

                // Returning true marks the click as handled.
                return true;
            }
        }

        return super.onBlockActivated(world, pos, state, player, side, hitX, hitY, hitZ);
    }
}
