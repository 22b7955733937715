/*
 * A small no-collision block that must sit on grass, dirt or farmland; placement, neighbor changes
 * and its ticks all run the same support check, and once the block below no longer qualifies the
 * block drops its items and turns to air.
 */
package unnamed;

import java.util.Random;

public class BlockFlatSupported extends Block {
    @Override
    public void dropBlockWithChance(World world, GridVector pos, BlockState2 state, Random random) {
        this.breakIfUnsupported(world, pos, state);
    }

    @Override
    public PushReaction getMobilityFlag() {
        // Pistons destroy it instead of moving it.
        return PushReaction.DESTROY;
    }

    protected BlockFlatSupported(Material material, MapColor soundType) {
        super(material, soundType);
        this.setRandomTick(true);
        float halfWidth = 0.2f;
        // Box from 0.3 to 0.7 across x and z and 0 to 0.6 high, since the height is three
        // half-widths.
        this.setBlockBounds(0.5f - halfWidth, 0.0f, 0.5f - halfWidth, 0.5f + halfWidth, halfWidth * 3.0f, 0.5f + halfWidth);
        this.setCreativeTab(CreativeTab.BASIC);
    }

    @Override
    public void onNeighborBlockChange(World world, GridVector pos, BlockState2 state, Block neighbor) {
        super.onNeighborBlockChange(world, pos, state, neighbor);
        this.breakIfUnsupported(world, pos, state);
    }

    @Override
    public boolean canPlaceBlockAt(World world, GridVector pos) {
        // Needs both the superclass check at pos and a supporting block directly below.
        return super.canPlaceBlockAt(world, pos) && this.isSupportingBlock(world.getBlockState(pos.down()).getBlock());
    }

    protected BlockFlatSupported() {
        this(Material.PLANTS_PASSABLE);
    }

    protected void breakIfUnsupported(World world, GridVector pos, BlockState2 state) {
        if (!this.isSupported(world, pos, state)) {
            this.dropBlock(world, pos, state, 0);
            // Replaced with air using flag 3 after its drops are spawned.
            world.setBlockState(pos, Blocks.AIR.getItemBlock(), 3);
        }
    }

    protected boolean isSupportingBlock(Block block) {
        // Only these three blocks count as soil; placement and isSupported both rely on this
        // single test.
        return block == Blocks.GRASS || block == Blocks.DIRT || block == Blocks.farmland;
    }

    @Override
    public boolean isEntityBlock() {
        return false;
    }

    @Override
    public boolean isFullCube() {
        return false;
    }

    @Override
    public BoundingBox getCollisionBox(World world, GridVector pos, BlockState2 state) {
        return null;
    }

    public boolean isSupported(World world, GridVector pos, BlockState2 state) {
        return this.isSupportingBlock(world.getBlockState(pos.down()).getBlock());
    }

    protected BlockFlatSupported(Material material) {
        this(material, material.getColor());
    }
}
