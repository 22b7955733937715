package unnamed;

import java.util.Random;

/**
 * The dead bush: stands on sand, hardened clay and dirt, drops up to two sticks, and gives itself
 * when cut with shears.
 */
public class BlockDeadBush extends BlockFlatSupported {
    protected BlockDeadBush() {
        super(Material.PLANTS_PASSABLE);
        float halfWidth = 0.4F;
        this.setBlockBounds(0.5F - halfWidth, 0.0F, 0.5F - halfWidth, 0.5F + halfWidth, 0.8F, 0.5F + halfWidth);
    }

    @Override
    public MapColor getPlantType(BlockState2 state) {
        return MapColor.WOOD;
    }

    @Override
    protected boolean isSupportingBlock(Block block) {
        return block == Blocks.SAND || block == Blocks.HARDENED_CLAY || block == Blocks.STAINED_HARDENED_CLAY || block == Blocks.DIRT;
    }

    @Override
    public boolean canBeReplaced(World world, GridVector pos) {
        return true;
    }

    @Override
    public int getQuantityDropped(Random random) {
        return random.nextInt(3);
    }

    @Override
    public Item createNewTileEntity(BlockState2 state, Random random, int fortune) {
        return Items.item178;
    }

    @Override
    public void harvestBlock(World world, EntityPlayer player, GridVector pos, BlockState2 state, TileEntity tileEntity) {
        if (!world.isRemote && player.getHeldItem() != null && player.getHeldItem().getItem() == Items.shears) {
            spawnDefaultParticles(world, pos, new ItemStack(Item.fromKey(this), 1, 0));
        } else {
            super.harvestBlock(world, player, pos, state, tileEntity);
        }
    }
}
