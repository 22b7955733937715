package unnamed;

/**
 * Snow drawn around thin blocks: plants, fences, panes, walls and the like that stand next to a
 * snow layer get a snow layer model drawn in their own cell as an extra model layer.
 */
public class BlockChecks {
    private static ChunkView snowLayerModel = null;

    /**
     * True when the block is one of the thin kinds, some horizontal neighbour is a snow layer and
     * the block below is opaque.
     */
    public static boolean isValidTarget(IBlockAccess world, Block block, BlockState2 state, GridVector pos) {
        return isThinBlock(block, state) && hasSnowNeighbour(world, pos);
    }

    /**
     * The snow layer model, looked up once from the block models; it is looked up again while it
     * is still missing (before the models are loaded).
     */
    public static ChunkView getCachedEntity() {
        if (snowLayerModel == null) {
            snowLayerModel = GameClient.getInstance().getBlockRenderManager().getStateModels().getModelFor(getDefaultState());
        }
        return snowLayerModel;
    }

    /** Drops the cached model, so the next lookup uses the reloaded models. */
    public static void update() {
        snowLayerModel = null;
    }

    /** The state the extra layer is drawn with: a single snow layer. */
    public static BlockState2 getDefaultState() {
        return Blocks.snowLayer.getItemBlock();
    }

    private static boolean hasSnowNeighbour(IBlockAccess world, GridVector pos) {
        Block snow = Blocks.snowLayer;
        if (world.getBlockState(pos.north()).getBlock() != snow
                && world.getBlockState(pos.south()).getBlock() != snow
                && world.getBlockState(pos.west()).getBlock() != snow
                && world.getBlockState(pos.east()).getBlock() != snow) {
            return false;
        }
        return world.getBlockState(pos.down()).getBlock().isFullCube();
    }

    private static boolean isThinBlock(Block block, BlockState2 state) {
        // Full blocks already hide the snow, and snow itself needs no extra layer.
        if (block.isFullCube() || block == Blocks.snowLayer) {
            return false;
        }

        // Plants (the dead bush is not among them).
        if (block == Blocks.tallgrass || block == Blocks.doublePlant || block == Blocks.yellowFlower
                || block == Blocks.redFlower || block == Blocks.brownMushroom || block == Blocks.redMushroom
                || block == Blocks.sapling || block == Blocks.REEDS) {
            return true;
        }

        // Fences, gates, panes, bars, walls and flower pots.
        if (block == Blocks.FENCE || block == Blocks.spruceFence || block == Blocks.birchFence
                || block == Blocks.jungleFence || block == Blocks.darkOakFence || block == Blocks.acaciaFence
                || block == Blocks.nether_brick_fence || block == Blocks.oakFenceGate
                || block == Blocks.spruceFenceGate || block == Blocks.birchFenceGate
                || block == Blocks.jungleFenceGate || block == Blocks.darkOakFenceGate
                || block == Blocks.acaciaFenceGate || block == Blocks.GLASS_PANE
                || block == Blocks.STAINED_GLASS_PANE || block == Blocks.IRON_BARS
                || block == Blocks.COBBLESTONE_WALL || block == Blocks.flowerPot) {
            return true;
        }

        // Redstone torches and levers only when they stand on the floor.
        if (block == Blocks.REDSTONE_TORCH || block == Blocks.UNLIT_REDSTONE_TORCH) {
            return state.getValue(TorchBlock.FACING) == Direction.UP;
        }
        if (block == Blocks.lever) {
            return state.getValue(LeverBlock.FACING) == Direction.UP;
        }
        return false;
    }
}
