package unnamed;

import java.util.List;
import java.util.Random;

/**
 * A 5 by 5 by 5 stronghold corner turning the other way than SmallPiece: facing north or east it
 * turns right, otherwise left.
 */
public class PlatformPiece extends VillagePiece2 {
    public PlatformPiece() {
    }

    public PlatformPiece(int depth, Random random, BoundingBox2 box, Direction facing) {
        super(depth);
        this.rotation = facing;
        this.style = this.randomStyle(random);
        this.boundingBox = box;
    }

    public static PlatformPiece createIfValid(List<StructurePiece> pieces, Random random, int x, int y, int z, Direction facing, int depth) {
        BoundingBox2 box = BoundingBox2.getRotatedBox(x, y, z, -1, -1, 0, 5, 5, 5, facing);
        return isBigEnough(box) && StructurePiece.findIntersecting(pieces, box) == null ? new PlatformPiece(depth, random, box, facing) : null;
    }

    private boolean turnsRight() {
        return this.rotation == Direction.NORTH || this.rotation == Direction.EAST;
    }

    @Override
    public void addChildren(StructurePiece start, List<StructurePiece> pieces, Random random) {
        if (this.turnsRight()) {
            this.placeNextRight((PieceWithChildren)start, pieces, random, 1, 1);
        } else {
            this.placeNextLeft((PieceWithChildren)start, pieces, random, 1, 1);
        }
    }

    @Override
    public boolean generate(World world, Random random, BoundingBox2 box) {
        if (this.hasSolidEdges(world, box)) {
            return false;
        }
        this.placeWithBlockSelector(world, box, 0, 0, 0, 4, 4, 4, true, random, PieceRegistry.placementHelper);
        this.placeStyleBlocks(world, random, box, this.style, 1, 1, 0);
        BlockState2 air = Blocks.AIR.getItemBlock();
        if (this.turnsRight()) {
            this.placeHollowBox(world, box, 4, 1, 1, 4, 3, 3, air, air, false);
        } else {
            this.placeHollowBox(world, box, 0, 1, 1, 0, 3, 3, air, air, false);
        }
        return true;
    }
}
