package unnamed;

import java.util.Random;

/**
 * Ice: slippery, drops nothing, and turns to water when broken over something that holds water
 * or when the block light around it rises above 11.
 */
public class IceBlock extends ConnectingBlock {
    public IceBlock() {
        super(Material.ICE, false);
        this.slipperiness = 0.98F;
        this.setRandomTick(true);
        this.setCreativeTab(CreativeTab.NONE);
    }

    /**
     * Silk harvesting gives the ice; otherwise the block becomes water unless the world makes water
     * evaporate or nothing solid or liquid is below.
     */
    @Override
    public void harvestBlock(World world, EntityPlayer player, GridVector pos, BlockState2 state, TileEntity tileEntity) {
        if (this.canSilkHarvest() && EnchantmentHelper.hasSilkTouch(player)) {
            ItemStack stack = this.createStackedItem(state);

            if (stack != null) {
                spawnDefaultParticles(world, pos, stack);
            }
        } else {
            if (world.provider.isHellWorld()) {
                world.setBlockToAir(pos);
                return;
            }

            int fortune = EnchantmentHelper.getFortuneLevel(player);
            this.dropBlock(world, pos, state, fortune);
            Material below = world.getBlockState(pos.down()).getBlock().getMaterial();

            if (below.isBlocksMotion() || below.isLiquid()) {
                world.setBlockState(pos, Blocks.FLOWING_WATER.getItemBlock(), 3);
            }
        }
    }

    @Override
    public int getQuantityDropped(Random random) {
        return 0;
    }

    @Override
    public void dropBlockWithChance(World world, GridVector pos, BlockState2 state, Random random) {
        if (world.getLightFor(LightType.BLOCK, pos) > 11 - this.getLightOpacity()) {
            if (world.provider.isHellWorld()) {
                world.setBlockToAir(pos);
            } else {
                this.dropBlock(world, pos, world.getBlockState(pos), 0);
                world.setBlockState(pos, Blocks.WATER.getItemBlock(), 3);
            }
        }
    }

    @Override
    public int getPushReaction() {
        return 0;
    }
}
