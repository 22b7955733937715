package unnamed;

import java.util.List;
import java.util.Random;

/**
 * A street lamp: a post of three fences with a torch on top, placed where no house fits.
 */
public class StreetPiece extends BasePiece {
    public StreetPiece() {
    }

    public StreetPiece(GenContext ctx, int depth, Random random, BoundingBox2 box, Direction facing) {
        super(ctx, depth);
        this.rotation = facing;
        this.boundingBox = box;
    }

    /**
     * A 1 by 4 by 1 box at the spot when it is high enough and free, otherwise null.
     */
    public static BoundingBox2 findBox(GenContext ctx, List<StructurePiece> pieces, Random random, int x, int y, int z, Direction facing) {
        BoundingBox2 box = BoundingBox2.getRotatedBox(x, y, z, 0, 0, 0, 1, 4, 1, facing);
        return isBigEnough(box) && StructurePiece.findIntersecting(pieces, box) == null ? box : null;
    }

    @Override
    public boolean generate(World world, Random random, BoundingBox2 box) {
        if (this.groundY < 0) {
            this.groundY = this.averageSurfaceHeight(world, box);
            if (this.groundY < 0) {
                return true;
            }
            this.boundingBox.offset(0, this.groundY - this.boundingBox.maxY + 4 - 1, 0);
        }
        for (int y = 0; y < 3; ++y) {
            this.placeBlock(world, Blocks.FENCE.getItemBlock(), 0, y, 0, box);
        }
        this.placeBlock(world, Blocks.TORCH.getItemBlock(), 0, 3, 0, box);
        this.fillColumnDown(world, Blocks.COBBLESTONE.getItemBlock(), 0, -1, 0, box);
        return true;
    }
}
