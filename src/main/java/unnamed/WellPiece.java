package unnamed;

import java.util.List;
import java.util.Random;

/**
 * A small village house, 5 by 5: cobblestone floor, log corners, plank walls with windows, a flat
 * roof with a fence railing, and a door at the front.
 */
public class WellPiece extends BasePiece {
    public WellPiece() {
    }

    public WellPiece(GenContext ctx, int depth, Random random, BoundingBox2 box, Direction facing) {
        super(ctx, depth);
        this.rotation = facing;
        this.boundingBox = box;
    }

    public static WellPiece createPiece(GenContext ctx, List<StructurePiece> pieces, Random random, int x, int y, int z, Direction facing, int depth) {
        BoundingBox2 box = BoundingBox2.getRotatedBox(x, y, z, 0, 0, 0, 5, 6, 5, facing);
        return isBigEnough(box) && StructurePiece.findIntersecting(pieces, box) == null ? new WellPiece(ctx, depth, random, box, facing) : null;
    }

    @Override
    public boolean generate(World world, Random random, BoundingBox2 box) {
        if (this.groundY < 0) {
            this.groundY = this.averageSurfaceHeight(world, box);
            if (this.groundY < 0) {
                return true;
            }
            this.boundingBox.offset(0, this.groundY - this.boundingBox.maxY + 6 - 1, 0);
        }
        BlockState2 air = Blocks.AIR.getItemBlock();
        BlockState2 cobble = Blocks.COBBLESTONE.getItemBlock();
        BlockState2 planks = Blocks.PLANKS.getItemBlock();
        BlockState2 log = Blocks.LOG.getItemBlock();
        this.placeHollowBox(world, box, 0, 0, 0, 4, 0, 4, cobble, cobble, false);
        this.placeHollowBox(world, box, 0, 1, 0, 4, 3, 4, planks, air, false);
        for (int y = 1; y <= 3; ++y) {
            this.placeBlock(world, log, 0, y, 0, box);
            this.placeBlock(world, log, 4, y, 0, box);
            this.placeBlock(world, log, 0, y, 4, box);
            this.placeBlock(world, log, 4, y, 4, box);
        }
        this.placeHollowBox(world, box, 0, 4, 0, 4, 4, 4, planks, planks, false);
        this.placeHollowBox(world, box, 0, 5, 0, 4, 5, 4, Blocks.FENCE.getItemBlock(), air, false);
        this.placeBlock(world, Blocks.GLASS_PANE.getItemBlock(), 0, 2, 2, box);
        this.placeBlock(world, Blocks.GLASS_PANE.getItemBlock(), 4, 2, 2, box);
        this.placeBlock(world, Blocks.GLASS_PANE.getItemBlock(), 2, 2, 4, box);
        this.placeBlock(world, air, 2, 1, 0, box);
        this.placeBlock(world, air, 2, 2, 0, box);
        this.placeDoor(world, box, random, 2, 1, 0, this.rotation == null ? Direction.NORTH : this.rotation);
        this.placeBlock(world, Blocks.TORCH.getItemBlock(), 2, 3, 1, box);
        for (int z = 0; z < 5; ++z) {
            for (int x = 0; x < 5; ++x) {
                this.clearColumnUp(world, x, 6, z, box);
                this.fillColumnDown(world, cobble, x, -1, z, box);
            }
        }
        this.spawnMobs(world, box, 1, 1, 2, 1);
        return true;
    }
}
