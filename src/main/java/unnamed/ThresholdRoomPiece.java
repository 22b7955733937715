package unnamed;

import java.util.List;
import java.util.Random;

/**
 * The stronghold portal room, 11 by 8 by 16, one per stronghold: a lava pool under a raised
 * platform reached by steps, and on it a ring of twelve portal frame blocks facing inwards, each
 * holding an eye one time in ten. It registers itself with the stronghold's start piece.
 */
public class ThresholdRoomPiece extends VillagePiece2 {
    public ThresholdRoomPiece() {
    }

    public ThresholdRoomPiece(int depth, Random random, BoundingBox2 box, Direction facing) {
        super(depth);
        this.rotation = facing;
        this.boundingBox = box;
    }

    public static ThresholdRoomPiece createIfFits(List<StructurePiece> pieces, Random random, int x, int y, int z, Direction facing, int depth) {
        BoundingBox2 box = BoundingBox2.getRotatedBox(x, y, z, -4, -1, 0, 11, 8, 16, facing);
        return isBigEnough(box) && StructurePiece.findIntersecting(pieces, box) == null ? new ThresholdRoomPiece(depth, random, box, facing) : null;
    }

    @Override
    public void addChildren(StructurePiece start, List<StructurePiece> pieces, Random random) {
        if (start != null) {
            ((PieceWithChildren)start).source = this;
        }
    }

    @Override
    public boolean generate(World world, Random random, BoundingBox2 box) {
        BlockState2 air = Blocks.AIR.getItemBlock();
        BlockState2 bars = Blocks.IRON_BARS.getItemBlock();
        this.placeWithBlockSelector(world, box, 0, 0, 0, 10, 7, 15, false, random, PieceRegistry.placementHelper);
        this.placeStyleBlocks(world, random, box, PieceStyle.GRATE, 4, 1, 0);
        this.placeHollowBox(world, box, 1, 1, 1, 9, 6, 14, air, air, false);
        this.placeHollowBox(world, box, 1, 6, 1, 1, 6, 14, bars, bars, false);
        this.placeHollowBox(world, box, 9, 6, 1, 9, 6, 14, bars, bars, false);
        this.placeHollowBox(world, box, 4, 1, 9, 6, 1, 11, Blocks.FLOWING_LAVA.getItemBlock(), Blocks.FLOWING_LAVA.getItemBlock(), false);
        this.placeWithBlockSelector(world, box, 3, 1, 8, 7, 1, 12, false, random, PieceRegistry.placementHelper);
        this.placeHollowBox(world, box, 4, 1, 9, 6, 1, 11, Blocks.FLOWING_LAVA.getItemBlock(), Blocks.FLOWING_LAVA.getItemBlock(), false);
        for (int step = 4; step <= 6; ++step) {
            this.placeBlock(world, Blocks.STONE_STAIRS.getStateFromMeta(this.rotateMetadata(Blocks.STONE_STAIRS, 3)), step, 1, 7, box);
        }
        int north = this.rotateMetadata(Blocks.SIGNAL, 0);
        int south = this.rotateMetadata(Blocks.SIGNAL, 2);
        int east = this.rotateMetadata(Blocks.SIGNAL, 1);
        int west = this.rotateMetadata(Blocks.SIGNAL, 3);
        for (int i = 4; i <= 6; ++i) {
            this.placeFrame(world, random, box, south, i, 2, 8);
            this.placeFrame(world, random, box, north, i, 2, 12);
            this.placeFrame(world, random, box, east, 3, 2, i + 5);
            this.placeFrame(world, random, box, west, 7, 2, i + 5);
        }
        return true;
    }

    private void placeFrame(World world, Random random, BoundingBox2 box, int meta, int x, int y, int z) {
        this.placeBlock(world, Blocks.SIGNAL.getStateFromMeta(meta | (random.nextFloat() > 0.9F ? 4 : 0)), x, y, z, box);
    }
}
