package unnamed;

import java.util.Random;

/**
 * A well on sand: a 5 by 5 sandstone base with water in the middle, four pillars and a slab
 * roof.
 */
public class RareSurfaceFeature extends Feature {
    @Override
    public boolean place(World world, Random random, GridVector pos) {
        while (world.isAirBlock(pos) && pos.getY() > 2) {
            pos = pos.down();
        }
        if (world.getBlockState(pos).getBlock() != Blocks.SAND) {
            return false;
        }
        for (int dx = -2; dx <= 2; ++dx) {
            for (int dz = -2; dz <= 2; ++dz) {
                if (world.isAirBlock(pos.offset(dx, -1, dz)) && world.isAirBlock(pos.offset(dx, -2, dz))) {
                    return false;
                }
            }
        }
        BlockState2 sandstone = Blocks.sandstone.getItemBlock();
        BlockState2 slab = Blocks.stoneSlab.getStateFromMeta(1);
        for (int dy = -1; dy <= 0; ++dy) {
            for (int dx = -2; dx <= 2; ++dx) {
                for (int dz = -2; dz <= 2; ++dz) {
                    world.setBlockState(pos.offset(dx, dy, dz), sandstone, 2);
                }
            }
        }
        world.setBlockState(pos, Blocks.FLOWING_WATER.getItemBlock(), 2);
        for (int i = 0; i < 4; ++i) {
            world.setBlockState(pos.step(Direction.byHorizontalIndex(i)), Blocks.FLOWING_WATER.getItemBlock(), 2);
        }
        for (int dx = -1; dx <= 1; ++dx) {
            for (int dz = -1; dz <= 1; ++dz) {
                if (Math.abs(dx) == 1 && Math.abs(dz) == 1) {
                    for (int dy = 1; dy <= 2; ++dy) {
                        world.setBlockState(pos.offset(dx, dy, dz), sandstone, 2);
                    }
                }
                world.setBlockState(pos.offset(dx, 3, dz), slab, 2);
            }
        }
        return true;
    }
}
