/*
 * Builds a two-storey piece spanning two cells along x (x 0 to 15, z 0 to 7). It reads four
 * configs: this one and its EAST neighbour for the lower storey, and the UP neighbour of each for
 * the upper storey. All four must exist, since each is dereferenced without a null check. Outer
 * walls rise from height 1 to 7, then come inner columns, a raised central structure and lights.
 * Doorways are cleared on each storey only after that, so the clearing must stay after the walls
 * it cuts through.
 */
package unnamed;

import java.util.Random;

public class PieceTower extends StructurePiece2 {
    @Override
    public boolean generate(final World world, final Random random, final BoundingBox2 box) {
        final PieceConfig nextConnection = this.config.neighbors[Direction.EAST.getIndex()];
        final PieceConfig currentConnection = this.config;
        final PieceConfig secondConnection = this.config.neighbors[Direction.UP.getIndex()];
        // Reached through nextConnection, so this is the cell above the east half.
        final PieceConfig secondNextConnection = nextConnection.neighbors[Direction.UP.getIndex()];

        // For index 25 and above, each half gets a height-0 floor, at x 8 and x 0, that follows
        // its own DOWN flag.
        if (this.config.index / 25 > 0) {
            this.placeFloor(world, box, 9 - 1, 0, nextConnection.openings[Direction.DOWN.getIndex()]);
            this.placeFloor(world, box, 1 - 1, 0, currentConnection.openings[Direction.DOWN.getIndex()]);
        }

        // roof only where no piece sits above the upper level
        if (secondConnection.neighbors[Direction.UP.getIndex()] == null) {
            this.fillArea(world, box, 2 - 1, 9 - 1, 2 - 1, 8 - 1, 9 - 1, 7 - 1, PieceTower.trimBlock);
        }
        if (secondNextConnection.neighbors[Direction.UP.getIndex()] == null) {
            this.fillArea(world, box, 9 - 1, 9 - 1, 2 - 1, 15 - 1, 9 - 1, 7 - 1, PieceTower.trimBlock);
        }
        // Draws the outer ring at each height from 1 to 7. Heights 2 and 6 use trim, so from the
        // bottom the rows read wall, trim, wall, wall, wall, trim, wall.
        for (int i = 2 - 1; i <= 8 - 1; ++i) {
            BlockState2 sandstone = PieceTower.wallBlock;
            if (i == 3 - 1 || i == 7 - 1) {
                sandstone = PieceTower.trimBlock;
            }
            this.placeHollowBox(world, box, 1 - 1, i, 1 - 1, 1 - 1, i, 8 - 1, sandstone, sandstone, false);
            this.placeHollowBox(world, box, 16 - 1, i, 1 - 1, 16 - 1, i, 8 - 1, sandstone, sandstone, false);
            this.placeHollowBox(world, box, 2 - 1, i, 1 - 1, 16 - 1, i, 1 - 1, sandstone, sandstone, false);
            this.placeHollowBox(world, box, 2 - 1, i, 8 - 1, 15 - 1, i, 8 - 1, sandstone, sandstone, false);
        }
        // Columns of full height (1-7) in a U around x 2-4, z 2-5 in the west half; the three
        // calls after the blank line mirror it around x 11-13 in the east half.
        this.placeHollowBox(world, box, 3 - 1, 2 - 1, 4 - 1, 3 - 1, 8 - 1, 5 - 1, PieceTower.wallBlock, PieceTower.wallBlock, false);
        this.placeHollowBox(world, box, 4 - 1, 2 - 1, 3 - 1, 5 - 1, 8 - 1, 3 - 1, PieceTower.wallBlock, PieceTower.wallBlock, false);
        this.placeHollowBox(world, box, 4 - 1, 2 - 1, 6 - 1, 5 - 1, 8 - 1, 6 - 1, PieceTower.wallBlock, PieceTower.wallBlock, false);

        this.placeHollowBox(world, box, 14 - 1, 2 - 1, 4 - 1, 14 - 1, 8 - 1, 5 - 1, PieceTower.wallBlock, PieceTower.wallBlock, false);
        this.placeHollowBox(world, box, 12 - 1, 2 - 1, 3 - 1, 13 - 1, 8 - 1, 3 - 1, PieceTower.wallBlock, PieceTower.wallBlock, false);
        this.placeHollowBox(world, box, 12 - 1, 2 - 1, 6 - 1, 13 - 1, 8 - 1, 6 - 1, PieceTower.wallBlock, PieceTower.wallBlock, false);

        // Central structure between x 5 and 10: low walls up to height 3, a slab at height 7 over
        // z 2-5, corner columns from height 5 to 7, and single blocks at height 6 beside them.
        this.placeHollowBox(world, box, 6 - 1, 2 - 1, 4 - 1, 6 - 1, 4 - 1, 5 - 1, PieceTower.wallBlock, PieceTower.wallBlock, false);
        this.placeHollowBox(world, box, 11 - 1, 2 - 1, 4 - 1, 11 - 1, 4 - 1, 5 - 1, PieceTower.wallBlock, PieceTower.wallBlock, false);
        this.placeHollowBox(world, box, 6 - 1, 8 - 1, 3 - 1, 11 - 1, 8 - 1, 6 - 1, PieceTower.wallBlock, PieceTower.wallBlock, false);
        this.placeHollowBox(world, box, 6 - 1, 6 - 1, 3 - 1, 6 - 1, 8 - 1, 3 - 1, PieceTower.wallBlock, PieceTower.wallBlock, false);
        this.placeHollowBox(world, box, 11 - 1, 6 - 1, 3 - 1, 11 - 1, 8 - 1, 3 - 1, PieceTower.wallBlock, PieceTower.wallBlock, false);
        this.placeHollowBox(world, box, 6 - 1, 6 - 1, 6 - 1, 6 - 1, 8 - 1, 6 - 1, PieceTower.wallBlock, PieceTower.wallBlock, false);
        this.placeHollowBox(world, box, 11 - 1, 6 - 1, 6 - 1, 11 - 1, 8 - 1, 6 - 1, PieceTower.wallBlock, PieceTower.wallBlock, false);
        this.placeBlock(world, PieceTower.wallBlock, 7 - 1, 7 - 1, 3 - 1, box);
        this.placeBlock(world, PieceTower.wallBlock, 10 - 1, 7 - 1, 3 - 1, box);
        this.placeBlock(world, PieceTower.wallBlock, 7 - 1, 7 - 1, 6 - 1, box);
        this.placeBlock(world, PieceTower.wallBlock, 10 - 1, 7 - 1, 6 - 1, box);

        // At height 4, platforms at x 5-6 and x 9-10 over z 3-4, with light blocks at x 5 or 10, z
        // 2 or 5.
        this.placeHollowBox(world, box, 6 - 1, 5 - 1, 4 - 1, 7 - 1, 5 - 1, 5 - 1, PieceTower.wallBlock, PieceTower.wallBlock, false);
        this.placeHollowBox(world, box, 10 - 1, 5 - 1, 4 - 1, 11 - 1, 5 - 1, 5 - 1, PieceTower.wallBlock, PieceTower.wallBlock, false);
        this.placeBlock(world, LIGHT_BLOCK, 6 - 1, 5 - 1, 3 - 1, box);
        this.placeBlock(world, LIGHT_BLOCK, 6 - 1, 5 - 1, 6 - 1, box);
        this.placeBlock(world, LIGHT_BLOCK, 11 - 1, 5 - 1, 3 - 1, box);
        this.placeBlock(world, LIGHT_BLOCK, 11 - 1, 5 - 1, 6 - 1, box);

        // openings towards the neighbouring pieces on both levels
        if (this.config.openings[Direction.NORTH.getIndex()]) {
            this.clearArea(world, box, 4 - 1, 2 - 1, 1 - 1, 5 - 1, 3 - 1, 1 - 1, false);
        }
        if (this.config.openings[Direction.SOUTH.getIndex()]) {
            this.clearArea(world, box, 4 - 1, 2 - 1, 8 - 1, 5 - 1, 3 - 1, 8 - 1, false);
        }
        if (this.config.openings[Direction.WEST.getIndex()]) {
            this.clearArea(world, box, 1 - 1, 2 - 1, 4 - 1, 1 - 1, 3 - 1, 5 - 1, false);
        }
        if (nextConnection.openings[Direction.NORTH.getIndex()]) {
            this.clearArea(world, box, 12 - 1, 2 - 1, 1 - 1, 13 - 1, 3 - 1, 1 - 1, false);
        }
        if (nextConnection.openings[Direction.SOUTH.getIndex()]) {
            this.clearArea(world, box, 12 - 1, 2 - 1, 8 - 1, 13 - 1, 3 - 1, 8 - 1, false);
        }
        if (nextConnection.openings[Direction.EAST.getIndex()]) {
            this.clearArea(world, box, 16 - 1, 2 - 1, 4 - 1, 16 - 1, 3 - 1, 5 - 1, false);
        }
        // Upper-storey doorways follow the same layout four rows higher, at heights 5-6, using the
        // configs of the cells above.
        if (secondConnection.openings[Direction.NORTH.getIndex()]) {
            this.clearArea(world, box, 4 - 1, 6 - 1, 1 - 1, 5 - 1, 7 - 1, 1 - 1, false);
        }
        if (secondConnection.openings[Direction.SOUTH.getIndex()]) {
            this.clearArea(world, box, 4 - 1, 6 - 1, 8 - 1, 5 - 1, 7 - 1, 8 - 1, false);
        }
        if (secondConnection.openings[Direction.WEST.getIndex()]) {
            this.clearArea(world, box, 1 - 1, 6 - 1, 4 - 1, 1 - 1, 7 - 1, 5 - 1, false);
        }
        if (secondNextConnection.openings[Direction.NORTH.getIndex()]) {
            this.clearArea(world, box, 12 - 1, 6 - 1, 1 - 1, 13 - 1, 7 - 1, 1 - 1, false);
        }
        if (secondNextConnection.openings[Direction.SOUTH.getIndex()]) {
            this.clearArea(world, box, 12 - 1, 6 - 1, 8 - 1, 13 - 1, 7 - 1, 8 - 1, false);
        }
        if (secondNextConnection.openings[Direction.EAST.getIndex()]) {
            this.clearArea(world, box, 16 - 1, 6 - 1, 4 - 1, 16 - 1, 7 - 1, 5 - 1, false);
        }
        return true;
    }

    public PieceTower(final Direction facing, final PieceConfig connection, final Random random) {
        super(1, facing, connection, 2, 2, 1);
    }

    public PieceTower() {
    }

}
