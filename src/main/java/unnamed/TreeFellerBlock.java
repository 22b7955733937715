/*
 * Implements a sand block that falls into fire, air, water or lava below it. It schedules an
 * update, every 2 ticks, when placed and when a neighbour changes, and dropBlockWithChance runs
 * the fall on the server. If the box within 32 blocks on every axis is loaded and skipChecks is
 * false, a falling-block entity is spawned. Otherwise the block is removed and placed again at
 * once on the first solid block below.
 */
package unnamed;

import java.util.Random;

public class TreeFellerBlock extends Block {
    /**
     * Shared by all instances. When true, every fall takes the instant path, even in loaded areas.
     */
    public static boolean skipChecks;

    public void onPlaced(final World world, final GridVector pos) {
    }

    public TreeFellerBlock() {
        super(Material.SAND);
        setCreativeTab(CreativeTab.NONE);
    }

    public static boolean canSupportTree(final World world, final GridVector pos) {
        final Block block = world.getBlockState(pos).getBlock();
        final Material material = block.material;
        // True means the block can fall into this position: fire, or any air, water or lava
        // material.
        return block == Blocks.fire || material == Material.AIR || material == Material.WATER || material == Material.LAVA;
    }

    private void fellTree(final World world, final GridVector pos) {
        if (canSupportTree(world, pos.down()) && pos.getY() >= 0) {
            final int range = 32;

            // Spawns a falling entity when the area is loaded; otherwise the block is moved down at once.
            if (!TreeFellerBlock.skipChecks && world.isAreaLoaded(pos.offset(-range, -range, -range), pos.offset(range, range, range))) {
                if (!world.isRemote) {
                    final EntityFallingBlock fallingTree = new EntityFallingBlock(world, pos.getX() + 0.5D, pos.getY(), pos.getZ() + 0.5D, world.getBlockState(pos));
                    // Hook that lets subclasses adjust the falling entity before it is spawned. It
                    // is empty here.
                    onFallingTree(fallingTree);
                    world.spawnEntity(fallingTree);
                }
            } else {
                world.setBlockToAir(pos);
                GridVector tempPos = pos.down();

                // Searches down to the first position that cannot be fallen into, stopping at y 0.
                // Example: starting at y 10 with air down to stone at y 4, the loop stops at 4 and
                // the block is placed at 5.
                while (canSupportTree(world, tempPos) && tempPos.getY() > 0) {
                    tempPos = tempPos.down();
                }

                // If the search reaches y 0, nothing is placed, so the block is only removed.
                if (tempPos.getY() > 0) {
                    world.setBlockState(tempPos.up(), getItemBlock());
                }
            }
        }
    }

    @Override
    public void dropBlockWithChance(final World world, final GridVector worldPosition, final BlockState2 blockState, final Random randomGenerator) {
        if (!world.isRemote) {
            fellTree(world, worldPosition);
        }
    }

    @Override
    public int getTickRate(final World world) {
        return 2;
    }

    @Override
    public void onBlockPlacedBy(final World world, final GridVector worldPosition, final BlockState2 blockState) {
        world.scheduleBlockUpdate(worldPosition, this, getTickRate(world));
    }

    public TreeFellerBlock(Material material) {
        super(material);
    }

    @Override
    public void onNeighborBlockChange(final World world, final GridVector worldPosition, BlockState2 blockState, final Block neighborBlock) {
        world.scheduleBlockUpdate(worldPosition, this, getTickRate(world));
    }

    protected void onFallingTree(final EntityFallingBlock fallingTree) {
    }
}
