package unnamed;

import java.util.List;
import java.util.Random;

/**
 * The starting chest of a new world: a chest on the ground near the position, filled with count
 * draws from the loot, with a torch on each free side.
 */
public class WorldGenBonusChest extends Feature {
    private final List<LootTable> loot;
    private final int count;

    public WorldGenBonusChest(List<LootTable> loot, int count) {
        this.loot = loot;
        this.count = count;
    }

    @Override
    public boolean place(World world, Random random, GridVector pos) {
        Block block;
        while (((block = world.getBlockState(pos).getBlock()).getMaterial() == Material.AIR || block.getMaterial() == Material.LEAVES) && pos.getY() > 1) {
            pos = pos.down();
        }
        if (pos.getY() < 1) {
            return false;
        }
        pos = pos.up();
        for (int i = 0; i < 4; ++i) {
            GridVector at = pos.offset(random.nextInt(4) - random.nextInt(4), random.nextInt(3) - random.nextInt(3), random.nextInt(4) - random.nextInt(4));
            if (!world.isAirBlock(at) || !World.isTopSolid(world, at.down())) {
                continue;
            }
            world.setBlockState(at, Blocks.chest.getItemBlock(), 2);
            TileEntity tileEntity = world.getTileEntity(at);
            if (tileEntity instanceof ChestEntity) {
                LootTable.distribute(random, this.loot, (ItemInventory)tileEntity, this.count);
            }
            for (int j = 0; j < 4; ++j) {
                GridVector side = at.step(Direction.byHorizontalIndex(j));
                if (world.isAirBlock(side) && World.isTopSolid(world, side.down())) {
                    world.setBlockState(side, Blocks.TORCH.getItemBlock(), 2);
                }
            }
            return true;
        }
        return false;
    }
}
