package unnamed;

import java.util.List;
import java.util.Random;

/**
 * A larger village house, 9 by 9: a stone base course, plank walls with log corners and windows, a
 * stepped plank roof, a door at the front and two villagers.
 */
public class StablePiece extends BasePiece {
    public StablePiece() {
    }

    public StablePiece(GenContext ctx, int depth, Random random, BoundingBox2 box, Direction facing) {
        super(ctx, depth);
        this.rotation = facing;
        this.boundingBox = box;
    }

    public static StablePiece createPiece(GenContext ctx, List<StructurePiece> pieces, Random random, int x, int y, int z, Direction facing, int depth) {
        BoundingBox2 box = BoundingBox2.getRotatedBox(x, y, z, 0, 0, 0, 9, 7, 9, facing);
        return isBigEnough(box) && StructurePiece.findIntersecting(pieces, box) == null ? new StablePiece(ctx, depth, random, box, facing) : null;
    }

    @Override
    public boolean generate(World world, Random random, BoundingBox2 box) {
        if (this.groundY < 0) {
            this.groundY = this.averageSurfaceHeight(world, box);
            if (this.groundY < 0) {
                return true;
            }
            this.boundingBox.offset(0, this.groundY - this.boundingBox.maxY + 7 - 1, 0);
        }
        BlockState2 air = Blocks.AIR.getItemBlock();
        BlockState2 cobble = Blocks.COBBLESTONE.getItemBlock();
        BlockState2 planks = Blocks.PLANKS.getItemBlock();
        BlockState2 log = Blocks.LOG.getItemBlock();
        this.placeHollowBox(world, box, 0, 0, 0, 8, 0, 8, cobble, cobble, false);
        this.placeHollowBox(world, box, 0, 1, 0, 8, 1, 8, cobble, air, false);
        this.placeHollowBox(world, box, 0, 2, 0, 8, 4, 8, planks, air, false);
        for (int y = 1; y <= 4; ++y) {
            this.placeBlock(world, log, 0, y, 0, box);
            this.placeBlock(world, log, 8, y, 0, box);
            this.placeBlock(world, log, 0, y, 8, box);
            this.placeBlock(world, log, 8, y, 8, box);
        }
        for (int step = 0; step < 3; ++step) {
            this.placeHollowBox(world, box, step, 5 + step, step, 8 - step, 5 + step, 8 - step, planks, step == 2 ? planks : air, false);
        }
        this.placeBlock(world, Blocks.GLASS_PANE.getItemBlock(), 0, 3, 4, box);
        this.placeBlock(world, Blocks.GLASS_PANE.getItemBlock(), 8, 3, 4, box);
        this.placeBlock(world, Blocks.GLASS_PANE.getItemBlock(), 4, 3, 8, box);
        this.placeBlock(world, Blocks.GLASS_PANE.getItemBlock(), 2, 3, 0, box);
        this.placeBlock(world, Blocks.GLASS_PANE.getItemBlock(), 6, 3, 0, box);
        this.placeBlock(world, air, 4, 1, 0, box);
        this.placeBlock(world, air, 4, 2, 0, box);
        this.placeDoor(world, box, random, 4, 1, 0, this.rotation == null ? Direction.NORTH : this.rotation);
        this.placeBlock(world, Blocks.TORCH.getItemBlock(), 4, 3, 1, box);
        for (int z = 0; z < 9; ++z) {
            for (int x = 0; x < 9; ++x) {
                this.clearColumnUp(world, x, 8, z, box);
                this.fillColumnDown(world, cobble, x, -1, z, box);
            }
        }
        this.spawnMobs(world, box, 3, 1, 3, 2);
        return true;
    }
}
