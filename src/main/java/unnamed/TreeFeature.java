package unnamed;

import java.util.Random;

/**
 * Base of the tree generators: which blocks a tree may grow into, the dirt it leaves under its
 * trunk, and the hooks a biome calls around placing a shared instance.
 */
public abstract class TreeFeature extends Feature {
    public TreeFeature(boolean notify) {
        super(notify);
    }

    /**
     * Air, leaves, grass, dirt, logs, saplings and vines may be replaced by a growing tree.
     */
    protected boolean canGrowInto(Block block) {
        Material material = block.getMaterial();
        return material == Material.AIR || material == Material.LEAVES || block == Blocks.GRASS || block == Blocks.DIRT || block == Blocks.LOG || block == Blocks.log2 || block == Blocks.sapling || block == Blocks.vine;
    }

    /**
     * Turns the block under the trunk into dirt.
     */
    protected void setDirtAt(World world, GridVector pos) {
        if (world.getBlockState(pos).getBlock() != Blocks.DIRT) {
            this.setBlockAndNotify(world, pos, Blocks.DIRT.getItemBlock());
        }
    }

    /**
     * Called before each placement of a shared instance; trees keep no state between placements.
     */
    public void reset() {
    }

    /**
     * Called after a successful placement; the plain trees add nothing around themselves.
     */
    public void addExtras(World world, Random random, GridVector pos) {
    }

    /**
     * The ground under pos carries a tree: grass or dirt.
     */
    protected boolean isSoil(World world, GridVector pos) {
        Block block = world.getBlockState(pos).getBlock();
        return block == Blocks.GRASS || block == Blocks.DIRT;
    }

    /**
     * Whether a trunk of the height fits at pos: every position of the trunk and of a crown of the
     * radius around its top can be grown into, inside the build height.
     */
    protected boolean hasRoom(World world, GridVector pos, int height, int radius) {
        if (pos.getY() < 1 || pos.getY() + height + 1 > 256) {
            return false;
        }
        for (int y = pos.getY(); y <= pos.getY() + 1 + height; ++y) {
            int r = y - pos.getY() < height - 3 ? 0 : radius;
            for (int x = pos.getX() - r; x <= pos.getX() + r; ++x) {
                for (int z = pos.getZ() - r; z <= pos.getZ() + r; ++z) {
                    if (y >= 0 && y < 256 && !this.canGrowInto(world.getBlockState(new GridVector(x, y, z)).getBlock())) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    /**
     * A round layer of leaves of the radius at pos, leaving corners out at random; only air and
     * leaves are replaced.
     */
    protected void placeLeafLayer(World world, Random random, GridVector pos, int radius, BlockState2 leaves) {
        for (int dx = -radius; dx <= radius; ++dx) {
            for (int dz = -radius; dz <= radius; ++dz) {
                if (Math.abs(dx) == radius && Math.abs(dz) == radius && radius > 0 && random.nextInt(2) == 0) {
                    continue;
                }
                GridVector at = pos.offset(dx, 0, dz);
                Material material = world.getBlockState(at).getBlock().getMaterial();
                if (material == Material.AIR || material == Material.LEAVES) {
                    this.setBlockAndNotify(world, at, leaves);
                }
            }
        }
    }

    /**
     * A trunk of the height from pos up, through anything a tree may grow into.
     */
    protected void placeTrunk(World world, GridVector pos, int height, BlockState2 log) {
        for (int y = 0; y < height; ++y) {
            GridVector at = pos.offsetUp(y);
            if (this.canGrowInto(world.getBlockState(at).getBlock()) || world.getBlockState(at).getBlock().getMaterial() == Material.LEAVES) {
                this.setBlockAndNotify(world, at, log);
            }
        }
    }
}
