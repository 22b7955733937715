/*
 * A redstone-ore style block: it drops 4 or 5 redstone items plus fortune bonus, drops experience,
 * and lights up when touched. Clicking, activating and entity collision all call handleBreak,
 * which spawns particles and swaps the REDSTONE_ORE instance for LIT_REDSTONE_ORE. An instance
 * built with emitsParticles set gets random ticks and spawns ambient particles in
 * randomDisplayTick. dropBlockWithChance turns LIT_REDSTONE_ORE back into REDSTONE_ORE.
 */
package unnamed;

import java.util.Random;

public class ExperienceOre
        extends Block {
    /**
     * Set once in the constructor; when true it also turns on random ticking and lets
     * randomDisplayTick spawn particles.
     */
    private final boolean emitsParticles;

    @Override
    public void dropWithChance(World world, GridVector pos, BlockState2 state, float chance, int fortune) {
        super.dropWithChance(world, pos, state, chance, fortune);
        // Experience is dropped only when the dropped item is not this block's own item;
        // createNewTileEntity returns redstone, so 1 + nextInt(5) gives 1 to 5 points.
        if (this.createNewTileEntity(state, world.rand, fortune) != Item.fromKey(this)) {
            int amount = 1 + world.rand.nextInt(5);
            this.dropExperience(world, pos, amount);
        }
    }

    @Override
    public boolean onBlockActivated(World world, GridVector pos, BlockState2 state, EntityPlayer player, Direction side, float lookX, float lookY, float lookZ) {
        // Touching the ore by activation lights it before the inherited activation handling runs.
        this.handleBreak(world, pos);
        return super.onBlockActivated(world, pos, state, player, side, lookX, lookY, lookZ);
    }

    @Override
    public void onBlockClicked(World world, GridVector pos, EntityPlayer entity) {
        this.handleBreak(world, pos);
        super.onBlockClicked(world, pos, entity);
    }

    @Override
    public int getQuantityDropped(Random random) {
        // Gives 4 or 5, since nextInt(2) yields 0 or 1.
        return 4 + random.nextInt(2);
    }

    @Override
    public Item createNewTileEntity(BlockState2 blockState, Random random, int fortune) {
        return Items.redstone;
    }

    @Override
    protected ItemStack createStackedItem(BlockState2 state) {
        // Always the unlit ore, so both instances yield the same block stack.
        return new ItemStack(Blocks.REDSTONE_ORE);
    }

    public ExperienceOre(boolean emitsParticles) {
        super(Material.ROCK);
        if (emitsParticles) {
            // Only the particle-emitting instance receives random ticks.
            this.setRandomTick(true);
        }
        this.emitsParticles = emitsParticles;
    }

    @Override
    public int getQuantityDroppedWithFortune(int fortune, Random random) {
        // Fortune adds 0 to fortune extra items: with fortune 2, base 4 or 5 becomes anywhere from
        // 4 to 7.
        return this.getQuantityDropped(random) + random.nextInt(fortune + 1);
    }

    @Override
    public int getTickRate(World world) {
        return 30;
    }

    /**
     * Particles come first; only the unlit REDSTONE_ORE instance then replaces itself with
     * LIT_REDSTONE_ORE's default state, and the lit one just spawns particles.
     */
    private void handleBreak(World world, GridVector pos) {
        this.spawnParticles(world, pos);
        if (this == Blocks.REDSTONE_ORE) {
            world.setBlockState(pos, Blocks.LIT_REDSTONE_ORE.getItemBlock());
        }
    }

    private void spawnParticles(World world, GridVector pos) {
        Random random = world.rand;
        // One sixteenth of a block, so a particle moved onto a face sits just outside the cube.
        double offset = 0.0625;
        for (int i = 0; i < 6; ++i) {
            boolean inBounds;
            double x = (float) pos.getX() + random.nextFloat();
            double y = (float) pos.getY() + random.nextFloat();
            double z = (float) pos.getZ() + random.nextFloat();
            // Iterations 0 to 5 handle up, down, north, south, east and west in turn, moving the
            // random point onto that face only when the neighbour there is not a full cube.
            if (i == 0 && !world.getBlockState(pos.up()).getBlock().isFullCube()) {
                // For a block at y 64 the up-face particle sits at y 65.0625.
                y = (double) (pos.getY() + 1) + offset;
            }
            if (i == 1 && !world.getBlockState(pos.down()).getBlock().isFullCube()) {
                y = (double) pos.getY() - offset;
            }
            if (i == 2 && !world.getBlockState(pos.north()).getBlock().isFullCube()) {
                z = (double) (pos.getZ() + 1) + offset;
            }
            if (i == 3 && !world.getBlockState(pos.south()).getBlock().isFullCube()) {
                z = (double) pos.getZ() - offset;
            }
            if (i == 4 && !world.getBlockState(pos.east()).getBlock().isFullCube()) {
                x = (double) (pos.getX() + 1) + offset;
            }
            if (i == 5 && !world.getBlockState(pos.west()).getBlock().isFullCube()) {
                x = (double) pos.getX() - offset;
            }
            // particles are only spawned at points outside the block
            inBounds = x >= (double) pos.getX() && x <= (double) (pos.getX() + 1);
            if (inBounds) {
                inBounds = y >= 0.0 && y <= (double) (pos.getY() + 1);
            }
            if (inBounds) {
                inBounds = z >= (double) pos.getZ() && z <= (double) (pos.getZ() + 1);
            }
            // A point whose coordinate was not moved stays inside the block's extent and is
            // skipped here.
            if (inBounds) continue;
            world.spawnParticle(ParticleType.REDSTONE, x, y, z, 0.0, 0.0, 0.0, new int[0]);
        }
    }

    @Override
    public void randomDisplayTick(World worldIn, GridVector pos, BlockState2 state, Random rand) {
        // Only instances built with emitsParticles spawn ambient particles.
        if (this.emitsParticles) {
            this.spawnParticles(worldIn, pos);
        }
    }

    @Override
    public void dropBlockWithChance(World world, GridVector pos, BlockState2 state, Random random) {
        // The lit ore reverts to the unlit default state here; the unlit instance does nothing.
        if (this == Blocks.LIT_REDSTONE_ORE) {
            world.setBlockState(pos, Blocks.REDSTONE_ORE.getItemBlock());
        }
    }

    @Override
    public void onEntityCollidedWithBlock(World world, GridVector pos, Entity entity) {
        this.handleBreak(world, pos);
        super.onEntityCollidedWithBlock(world, pos, entity);
    }
}
