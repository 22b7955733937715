package unnamed;

import java.util.Random;

/**
 * The giant jungle tree: a 2 by 2 trunk of baseHeight plus up to extraHeight blocks, a wide crown
 * on top and a few short branches with small crowns along the upper trunk.
 */
public class SavannaTreeFeature extends AbstractTreeFeature {
    public SavannaTreeFeature(boolean notify, int baseHeight, int extraHeight, BlockState2 log, BlockState2 leaves) {
        super(notify, baseHeight, extraHeight, log, leaves);
    }

    @Override
    public boolean place(World world, Random random, GridVector pos) {
        int height = this.treeHeight(random);
        if (!this.place(world, random, pos, height)) {
            return false;
        }
        this.placeBlob(world, pos.offsetUp(height), 2);
        this.placeBlob(world, pos.offsetUp(height - 1), 3);
        for (int y = height - 2 - random.nextInt(4); y > height / 2; y -= 2 + random.nextInt(4)) {
            Direction side = Direction.byHorizontalIndex(random.nextInt(4));
            GridVector branch = pos.offsetUp(y).step(side, 2);
            for (int i = 0; i < 2; ++i) {
                GridVector at = branch.step(side.getOpposite(), i);
                if (this.canGrowInto(world.getBlockState(at).getBlock())) {
                    this.setBlockAndNotify(world, at, this.trunkState);
                }
            }
            this.placeDisk(world, branch.up(), 1);
        }
        for (int y = 0; y < height; ++y) {
            GridVector at = pos.offsetUp(y);
            for (int i = 0; i < 4; ++i) {
                GridVector part = at.offset(i & 1, 0, i >> 1);
                if (this.canGrowInto(world.getBlockState(part).getBlock())) {
                    this.setBlockAndNotify(world, part, this.trunkState);
                }
            }
        }
        return true;
    }
}
