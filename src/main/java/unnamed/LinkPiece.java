package unnamed;

import java.util.List;
import java.util.Random;

/**
 * A stronghold prison hall, 9 by 5 by 11: a corridor along one side and two cells behind iron
 * bars with iron doors, leading on straight ahead.
 */
public class LinkPiece extends VillagePiece2 {
    public LinkPiece() {
    }

    public LinkPiece(int depth, Random random, BoundingBox2 box, Direction facing) {
        super(depth);
        this.rotation = facing;
        this.style = this.randomStyle(random);
        this.boundingBox = box;
    }

    public static LinkPiece createIfFits(List<StructurePiece> pieces, Random random, int x, int y, int z, Direction facing, int depth) {
        BoundingBox2 box = BoundingBox2.getRotatedBox(x, y, z, -1, -1, 0, 9, 5, 11, facing);
        return isBigEnough(box) && StructurePiece.findIntersecting(pieces, box) == null ? new LinkPiece(depth, random, box, facing) : null;
    }

    @Override
    public void addChildren(StructurePiece start, List<StructurePiece> pieces, Random random) {
        this.placeNextFront((PieceWithChildren)start, pieces, random, 1, 1);
    }

    @Override
    public boolean generate(World world, Random random, BoundingBox2 box) {
        if (this.hasSolidEdges(world, box)) {
            return false;
        }
        BlockState2 air = Blocks.AIR.getItemBlock();
        BlockState2 bars = Blocks.IRON_BARS.getItemBlock();
        this.placeWithBlockSelector(world, box, 0, 0, 0, 8, 4, 10, true, random, PieceRegistry.placementHelper);
        this.placeStyleBlocks(world, random, box, this.style, 1, 1, 0);
        this.placeHollowBox(world, box, 1, 1, 10, 3, 3, 10, air, air, false);
        this.placeHollowBox(world, box, 1, 1, 1, 3, 3, 9, air, air, false);
        this.placeHollowBox(world, box, 5, 1, 1, 7, 3, 4, air, air, false);
        this.placeHollowBox(world, box, 5, 1, 6, 7, 3, 9, air, air, false);
        this.placeHollowBox(world, box, 4, 1, 1, 4, 3, 9, bars, bars, false);
        this.placeHollowBox(world, box, 5, 1, 5, 7, 3, 5, bars, bars, false);
        this.placeBlock(world, Blocks.IRON_DOOR.getStateFromMeta(this.rotateMetadata(Blocks.IRON_DOOR, 3)), 4, 1, 2, box);
        this.placeBlock(world, Blocks.IRON_DOOR.getStateFromMeta(this.rotateMetadata(Blocks.IRON_DOOR, 3) + 8), 4, 2, 2, box);
        this.placeBlock(world, Blocks.IRON_DOOR.getStateFromMeta(this.rotateMetadata(Blocks.IRON_DOOR, 3)), 4, 1, 8, box);
        this.placeBlock(world, Blocks.IRON_DOOR.getStateFromMeta(this.rotateMetadata(Blocks.IRON_DOOR, 3) + 8), 4, 2, 8, box);
        return true;
    }
}
