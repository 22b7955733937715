package unnamed;

import java.util.Random;

/**
 * The mob spawner block: its tile entity runs the spawning; it drops no item, only experience.
 */
public class SpawnerBlock extends BlockBase {
    protected SpawnerBlock() {
        super(Material.ROCK);
    }

    @Override
    public TileEntity createContainer(World world, int meta) {
        return new ItemHandlerEntity();
    }

    @Override
    public int getQuantityDropped(Random random) {
        return 0;
    }

    /**
     * Drops 15 to 43 experience instead of an item.
     */
    @Override
    public void dropWithChance(World world, GridVector pos, BlockState2 state, float chance, int fortune) {
        super.dropWithChance(world, pos, state, chance, fortune);
        this.dropExperience(world, pos, 15 + world.rand.nextInt(15) + world.rand.nextInt(15));
    }

    @Override
    public int getFireSpreadChance() {
        return 3;
    }
}
