package unnamed;

import java.util.Random;

/**
 * The dragon egg: falls like sand, and hops to a random free spot nearby when a player clicks or
 * uses it.
 */
public class DragonEggBlock extends Block {
    public DragonEggBlock() {
        super(Material.FOLIAGE_PLANT, MapColor.BLACK);
        this.setBlockBounds(0.0625F, 0.0F, 0.0625F, 0.9375F, 1.0F, 0.9375F);
    }

    @Override
    public void onBlockPlacedBy(World world, GridVector pos, BlockState2 state) {
        world.scheduleBlockUpdate(pos, this, this.getTickRate(world));
    }

    @Override
    public void onNeighborBlockChange(World world, GridVector pos, BlockState2 state, Block neighbor) {
        world.scheduleBlockUpdate(pos, this, this.getTickRate(world));
    }

    @Override
    public void dropBlockWithChance(World world, GridVector pos, BlockState2 state, Random random) {
        this.checkFall(world, pos);
    }

    private void checkFall(World world, GridVector pos) {
        if (TreeFellerBlock.canSupportTree(world, pos.down()) && pos.getY() >= 0) {
            int range = 32;

            if (!TreeFellerBlock.skipChecks && world.isAreaLoaded(pos.offset(-range, -range, -range), pos.offset(range, range, range))) {
                world.spawnEntity(new EntityFallingBlock(world, pos.getX() + 0.5F, pos.getY(), pos.getZ() + 0.5F, this.getItemBlock()));
            } else {
                world.setBlockToAir(pos);
                GridVector below = pos;

                while (TreeFellerBlock.canSupportTree(world, below) && below.getY() > 0) {
                    below = below.down();
                }

                if (below.getY() > 0) {
                    world.setBlockState(below, this.getItemBlock(), 2);
                }
            }
        }
    }

    @Override
    public boolean onBlockActivated(World world, GridVector pos, BlockState2 state, EntityPlayer player, Direction side, float hitX, float hitY, float hitZ) {
        this.teleport(world, pos);
        return true;
    }

    @Override
    public void onBlockClicked(World world, GridVector pos, EntityPlayer player) {
        this.teleport(world, pos);
    }

    /**
     * Tries up to 1000 random spots within 15 blocks sideways and 7 up or down; the first free one
     * takes the egg. The client only draws the portal trail between the two spots.
     */
    private void teleport(World world, GridVector pos) {
        BlockState2 state = world.getBlockState(pos);

        if (state.getBlock() == this) {
            for (int i = 0; i < 1000; ++i) {
                GridVector target = pos.offset(world.rand.nextInt(16) - world.rand.nextInt(16), world.rand.nextInt(8) - world.rand.nextInt(8), world.rand.nextInt(16) - world.rand.nextInt(16));

                if (world.getBlockState(target).getBlock().material == Material.AIR) {
                    if (world.isRemote) {
                        for (int j = 0; j < 128; ++j) {
                            double progress = world.rand.nextDouble();
                            float speedX = (world.rand.nextFloat() - 0.5F) * 0.2F;
                            float speedY = (world.rand.nextFloat() - 0.5F) * 0.2F;
                            float speedZ = (world.rand.nextFloat() - 0.5F) * 0.2F;
                            double x = target.getX() + (pos.getX() - target.getX()) * progress + (world.rand.nextDouble() - 0.5D) + 0.5D;
                            double y = target.getY() + (pos.getY() - target.getY()) * progress + world.rand.nextDouble() - 0.5D;
                            double z = target.getZ() + (pos.getZ() - target.getZ()) * progress + (world.rand.nextDouble() - 0.5D) + 0.5D;
                            world.spawnParticle(ParticleType.PORTAL, x, y, z, speedX, speedY, speedZ);
                        }
                    } else {
                        world.setBlockState(target, state, 2);
                        world.setBlockToAir(pos);
                    }

                    return;
                }
            }
        }
    }

    @Override
    public int getTickRate(World world) {
        return 5;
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
    public boolean shouldSideBeRenderedBy(IBlockAccess reader, GridVector pos, Direction side) {
        return true;
    }

    @Override
    public Item createTileEntity(World world, GridVector pos) {
        return null;
    }
}
