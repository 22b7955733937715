/*
 * Lamp block with lit and unlit instances: it lights at once when powered, but switching off waits
 * for a 4-tick scheduled update that rechecks power. All state changes run only when
 * world.isRemote is false, and both instances yield the unlit lamp as item.
 */
package unnamed;

import java.util.Random;

public class RedstoneLamp
        extends Block {
    private final boolean lit;

    @Override
    public void dropBlockWithChance(World world, GridVector pos, BlockState2 state, Random random) {
        // The delayed update turns the lamp off only if power is still absent, so power restored
        // within the 4 ticks keeps it lit.
        if (!world.isRemote && this.lit && !world.isBlockPowered(pos)) {
            world.setBlockState(pos, Blocks.REDSTONE_LAMP.getItemBlock(), 2);
        }
    }

    @Override
    public void onNeighborBlockChange(World world, GridVector pos, BlockState2 state, Block neighborBlock) {
        if (!world.isRemote) {
            if (this.lit && !world.isBlockPowered(pos)) {
                // Switching off is deferred while switching on is immediate.
                world.scheduleBlockUpdate(pos, this, 4);
            } else if (!this.lit && world.isBlockPowered(pos)) {
                world.setBlockState(pos, Blocks.LIT_REDSTONE_LAMP.getItemBlock(), 2);
            }
        }
    }

    public RedstoneLamp(boolean lit) {
        super(Material.AIR_NOSOLID);
        this.lit = lit;
        if (lit) {
            // Only the lit instance emits light, at full level 1.0.
            this.setLightLevel(1.0f);
        }
    }

    @Override
    protected ItemStack createStackedItem(BlockState2 state) {
        return new ItemStack(Blocks.REDSTONE_LAMP);
    }

    @Override
    public void onBlockPlacedBy(World world, GridVector pos, BlockState2 state) {
        if (!world.isRemote) {
            // Placement corrects the instance right away to match the current power.
            if (this.lit && !world.isBlockPowered(pos)) {
                world.setBlockState(pos, Blocks.REDSTONE_LAMP.getItemBlock(), 2);
            } else if (!this.lit && world.isBlockPowered(pos)) {
                world.setBlockState(pos, Blocks.LIT_REDSTONE_LAMP.getItemBlock(), 2);
            }
        }
    }

    @Override
    public Item createNewTileEntity(BlockState2 blockState, Random random, int fortune) {
        return Item.fromKey(Blocks.REDSTONE_LAMP);
    }

    @Override
    public Item createTileEntity(World world, GridVector pos) {
        return Item.fromKey(Blocks.REDSTONE_LAMP);
    }
}
