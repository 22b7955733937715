/*
 * Builds a one-storey piece spanning two cells along x (x 0 to 15, z 0 to 7). The west half reads
 * this piece's config and the east half reads the config of its EAST neighbour. The walls go down
 * first as wall, trim and wall rows at heights 1 to 3, with a central block against the north
 * wall. Doorways are then cut out of them, so the clearing has to stay last or the walls would
 * fill it again.
 */
package unnamed;

import java.util.Random;

public class PieceSmallHouse extends StructurePiece2 {

    public PieceSmallHouse(final Direction facing, final PieceConfig connection, final Random random) {
        super(1, facing, connection, 2, 1, 1);
    }

    public PieceSmallHouse() {
    }

    @Override
    public boolean generate(final World world, final Random random, final BoundingBox2 box) {
        PieceConfig currentConnection;
        // Dereferenced without a null check, so the cell to the east must be present.
        final PieceConfig nextConnection = this.config.neighbors[Direction.EAST.getIndex()];
        currentConnection = this.config;

        // For index 25 and above, each half gets a height-0 floor, starting at x 8 or x 0, that
        // follows its own DOWN flag.
        if (this.config.index / 25 > 0) {
            this.placeFloor(world, box, 9 - 1, 0, nextConnection.openings[Direction.DOWN.getIndex()]);
            this.placeFloor(world, box, 1 - 1, 0, currentConnection.openings[Direction.DOWN.getIndex()]);
        }

        // roof only where no piece sits above
        if (currentConnection.neighbors[Direction.UP.getIndex()] == null) {
            this.fillArea(world, box, 2 - 1, 3 + 1, 2 - 1, 8 - 1, 3 + 1, 7 - 1, trimBlock);
        }
        // Each half is roofed at height 4 on its own, so a piece above only one half leaves the
        // other half covered.
        if (nextConnection.neighbors[Direction.UP.getIndex()] == null) {
            this.fillArea(world, box, 9 - 1, 3 + 1, 2 - 1, 15 - 1, 3 + 1, 7 - 1, trimBlock);
        }

        this.placeHollowBox(world, box, 1 - 1, 4 - 1, 1 - 1, 1 - 1, 4 - 1, 8 - 1, wallBlock, wallBlock, false);
        this.placeHollowBox(world, box, 16 - 1, 4 - 1, 1 - 1, 16 - 1, 4 - 1, 8 - 1, wallBlock, wallBlock, false);
        this.placeHollowBox(world, box, 2 - 1, 4 - 1, 1 - 1, 16 - 1, 4 - 1, 1 - 1, wallBlock, wallBlock, false);
        this.placeHollowBox(world, box, 2 - 1, 4 - 1, 8 - 1, 15 - 1, 4 - 1, 8 - 1, wallBlock, wallBlock, false);
        this.placeHollowBox(world, box, 1 - 1, 3 - 1, 1 - 1, 1 - 1, 3 - 1, 8 - 1, trimBlock, trimBlock, false);
        this.placeHollowBox(world, box, 16 - 1, 3 - 1, 1 - 1, 16 - 1, 3 - 1, 8 - 1, trimBlock, trimBlock, false);
        this.placeHollowBox(world, box, 2 - 1, 3 - 1, 1 - 1, 16 - 1, 3 - 1, 1 - 1, trimBlock, trimBlock, false);
        this.placeHollowBox(world, box, 2 - 1, 3 - 1, 8 - 1, 15 - 1, 3 - 1, 8 - 1, trimBlock, trimBlock, false);
        this.placeHollowBox(world, box, 1 - 1, 2 - 1, 1 - 1, 1 - 1, 2 - 1, 8 - 1, wallBlock, wallBlock, false);
        this.placeHollowBox(world, box, 16 - 1, 2 - 1, 1 - 1, 16 - 1, 2 - 1, 8 - 1, wallBlock, wallBlock, false);
        this.placeHollowBox(world, box, 2 - 1, 2 - 1, 1 - 1, 16 - 1, 2 - 1, 1 - 1, wallBlock, wallBlock, false);
        this.placeHollowBox(world, box, 2 - 1, 2 - 1, 8 - 1, 15 - 1, 2 - 1, 8 - 1, wallBlock, wallBlock, false);
        // Central block at x 5-10, z 0-4: wall rows at heights 1 and 3 with a trim row between,
        // plus light blocks at (6, 2, 3) and (9, 2, 3).
        this.placeHollowBox(world, box, 6 - 1, 2 - 1, 1 - 1, 11 - 1, 2 - 1, 5 - 1, wallBlock, wallBlock, false);
        this.placeHollowBox(world, box, 7 - 1, 3 - 1, 1 - 1, 10 - 1, 3 - 1, 4 - 1, trimBlock, trimBlock, false);
        this.placeHollowBox(world, box, 6 - 1, 4 - 1, 1 - 1, 11 - 1, 4 - 1, 5 - 1, wallBlock, wallBlock, false);
        this.placeBlock(world, LIGHT_BLOCK, 7 - 1, 3 - 1, 4 - 1, box);
        this.placeBlock(world, LIGHT_BLOCK, 10 - 1, 3 - 1, 4 - 1, box);
        // openings towards the neighbouring pieces
        if (currentConnection.openings[Direction.NORTH.getIndex()]) {
            this.clearArea(world, box, 4 - 1, 2 - 1, 1 - 1, 5 - 1, 3 - 1, 1 - 1, false);
        }
        if (currentConnection.openings[Direction.SOUTH.getIndex()]) {
            this.clearArea(world, box, 4 - 1, 2 - 1, 8 - 1, 5 - 1, 3 - 1, 8 - 1, false);
        }
        if (currentConnection.openings[Direction.WEST.getIndex()]) {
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
        return true;
    }

}
