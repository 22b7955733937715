/*
 * Builds a two-storey piece on an 8 by 8 footprint (x and z 0 to 7), with storeys at heights 1-3
 * and 5-7 and a ring at height 4 between them. generate reads this piece's config for the lower
 * storey and the config of the piece above for the upper one, so neighbors[UP] must be set before
 * it runs. Each side of each storey is either a solid wall with a trim band or a doorway, as that
 * config's openings flags say. A roof is added only when nothing stands above the upper storey.
 */
package unnamed;

import java.util.Random;

public class PieceCorridor extends StructurePiece2 {
    public PieceCorridor() {
    }

    @Override
    public boolean generate(final World world, final Random random, final BoundingBox2 box) {
        // A height-0 floor is placed only when index / 25 is at least 1: index 24 gives 0 and
        // skips it, index 25 gives 1. The floor follows this config's DOWN flag.
        if (this.config.index / 25 > 0) {
            this.placeFloor(world, box, 1 - 1, 0, this.config.openings[Direction.DOWN.getIndex()]);
        }
        // Dereferenced without a null check, here and in the loop, so the piece above must exist.
        final PieceConfig upperConnection = this.config.neighbors[Direction.UP.getIndex()];
        if (upperConnection.neighbors[Direction.UP.getIndex()] == null) {
            // Roof at height 8 over x and z 1 to 6, added only when the upper config has no
            // neighbour above it.
            this.fillArea(world, box, 2 - 1, 5 + 3, 2 - 1, 7 - 1, 5 + 3, 7 - 1, StructurePiece2.trimBlock);
        }
        // These twelve calls draw, at height 4, the outer ring (x or z at 0 or 7) and four small
        // L-shaped clusters in the inner corners.
        this.placeHollowBox(world, box, 1 - 1, 1 + 3, 1 - 1, 1 - 1, 1 + 3, 8 - 1, StructurePiece2.wallBlock, StructurePiece2.wallBlock, false);
        this.placeHollowBox(world, box, 8 - 1, 1 + 3, 1 - 1, 8 - 1, 1 + 3, 8 - 1, StructurePiece2.wallBlock, StructurePiece2.wallBlock, false);
        this.placeHollowBox(world, box, 2 - 1, 1 + 3, 1 - 1, 7 - 1, 1 + 3, 1 - 1, StructurePiece2.wallBlock, StructurePiece2.wallBlock, false);
        this.placeHollowBox(world, box, 2 - 1, 1 + 3, 8 - 1, 7 - 1, 1 + 3, 8 - 1, StructurePiece2.wallBlock, StructurePiece2.wallBlock, false);
        this.placeHollowBox(world, box, 3 - 1, 1 + 3, 2 - 1, 3 - 1, 1 + 3, 3 - 1, StructurePiece2.wallBlock, StructurePiece2.wallBlock, false);
        this.placeHollowBox(world, box, 2 - 1, 1 + 3, 3 - 1, 2 - 1, 1 + 3, 3 - 1, StructurePiece2.wallBlock, StructurePiece2.wallBlock, false);
        this.placeHollowBox(world, box, 6 - 1, 1 + 3, 2 - 1, 6 - 1, 1 + 3, 3 - 1, StructurePiece2.wallBlock, StructurePiece2.wallBlock, false);
        this.placeHollowBox(world, box, 7 - 1, 1 + 3, 3 - 1, 7 - 1, 1 + 3, 3 - 1, StructurePiece2.wallBlock, StructurePiece2.wallBlock, false);
        this.placeHollowBox(world, box, 3 - 1, 1 + 3, 6 - 1, 3 - 1, 1 + 3, 7 - 1, StructurePiece2.wallBlock, StructurePiece2.wallBlock, false);
        this.placeHollowBox(world, box, 2 - 1, 1 + 3, 6 - 1, 2 - 1, 1 + 3, 6 - 1, StructurePiece2.wallBlock, StructurePiece2.wallBlock, false);
        this.placeHollowBox(world, box, 6 - 1, 1 + 3, 6 - 1, 6 - 1, 1 + 3, 7 - 1, StructurePiece2.wallBlock, StructurePiece2.wallBlock, false);
        this.placeHollowBox(world, box, 7 - 1, 1 + 3, 6 - 1, 7 - 1, 1 + 3, 6 - 1, StructurePiece2.wallBlock, StructurePiece2.wallBlock, false);
        // lower level uses this piece's openings, upper level those of the piece above
        PieceConfig connection = this.config;
        // Runs twice: j = 1 builds rows 1 to 3 from this config, then j = 5 builds rows 5 to 7
        // from upperConnection, which is swapped in at the end of the first pass.
        for (int j = 1; j <= 5; j += 4) {
            int k = 0;
            // An open side gets columns at x 2 and 5 and a lintel over x 3-4 on row j + 2, leaving
            // a gap two wide and two high at x 3-4, rows j and j + 1.
            if (connection.openings[Direction.NORTH.getIndex()]) {
                this.placeHollowBox(world, box, 3 - 1, j, k, 3 - 1, j + 3 - 1, k, StructurePiece2.wallBlock, StructurePiece2.wallBlock, false);
                this.placeHollowBox(world, box, 6 - 1, j, k, 6 - 1, j + 3 - 1, k, StructurePiece2.wallBlock, StructurePiece2.wallBlock, false);
                this.placeHollowBox(world, box, 4 - 1, j + 3 - 1, k, 5 - 1, j + 3 - 1, k, StructurePiece2.wallBlock, StructurePiece2.wallBlock, false);
            } else {
                // A closed side is a full wall over rows j to j + 2, with row j + 1 then redrawn
                // in trim: row 2 on the lower storey, row 6 on the upper.
                this.placeHollowBox(world, box, 1 - 1, j, k, 8 - 1, j + 3 - 1, k, StructurePiece2.wallBlock, StructurePiece2.wallBlock, false);
                this.placeHollowBox(world, box, 1 - 1, j + 1, k, 8 - 1, j + 1, k, StructurePiece2.trimBlock, StructurePiece2.trimBlock, false);
            }
            // The same open-or-closed choice repeats for south (z 7), west (x 0) and east (x 7);
            // for west and east, x and z trade places.
            k = 8 - 1;
            if (connection.openings[Direction.SOUTH.getIndex()]) {
                this.placeHollowBox(world, box, 3 - 1, j, k, 3 - 1, j + 3 - 1, k, StructurePiece2.wallBlock, StructurePiece2.wallBlock, false);
                this.placeHollowBox(world, box, 6 - 1, j, k, 6 - 1, j + 3 - 1, k, StructurePiece2.wallBlock, StructurePiece2.wallBlock, false);
                this.placeHollowBox(world, box, 4 - 1, j + 3 - 1, k, 5 - 1, j + 3 - 1, k, StructurePiece2.wallBlock, StructurePiece2.wallBlock, false);
            } else {
                this.placeHollowBox(world, box, 1 - 1, j, k, 8 - 1, j + 3 - 1, k, StructurePiece2.wallBlock, StructurePiece2.wallBlock, false);
                this.placeHollowBox(world, box, 1 - 1, j + 1, k, 8 - 1, j + 1, k, StructurePiece2.trimBlock, StructurePiece2.trimBlock, false);
            }
            k = 0;
            if (connection.openings[Direction.WEST.getIndex()]) {
                this.placeHollowBox(world, box, k, j, 3 - 1, k, j + 3 - 1, 3 - 1, StructurePiece2.wallBlock, StructurePiece2.wallBlock, false);
                this.placeHollowBox(world, box, k, j, 6 - 1, k, j + 3 - 1, 6 - 1, StructurePiece2.wallBlock, StructurePiece2.wallBlock, false);
                this.placeHollowBox(world, box, k, j + 3 - 1, 4 - 1, k, j + 3 - 1, 5 - 1, StructurePiece2.wallBlock, StructurePiece2.wallBlock, false);
            } else {
                this.placeHollowBox(world, box, k, j, 1 - 1, k, j + 3 - 1, 8 - 1, StructurePiece2.wallBlock, StructurePiece2.wallBlock, false);
                this.placeHollowBox(world, box, k, j + 1, 1 - 1, k, j + 1, 8 - 1, StructurePiece2.trimBlock, StructurePiece2.trimBlock, false);
            }
            k = 8 - 1;
            if (connection.openings[Direction.EAST.getIndex()]) {
                this.placeHollowBox(world, box, k, j, 3 - 1, k, j + 3 - 1, 3 - 1, StructurePiece2.wallBlock, StructurePiece2.wallBlock, false);
                this.placeHollowBox(world, box, k, j, 6 - 1, k, j + 3 - 1, 6 - 1, StructurePiece2.wallBlock, StructurePiece2.wallBlock, false);
                this.placeHollowBox(world, box, k, j + 3 - 1, 4 - 1, k, j + 3 - 1, 5 - 1, StructurePiece2.wallBlock, StructurePiece2.wallBlock, false);
            } else {
                this.placeHollowBox(world, box, k, j, 1 - 1, k, j + 3 - 1, 8 - 1, StructurePiece2.wallBlock, StructurePiece2.wallBlock, false);
                this.placeHollowBox(world, box, k, j + 1, 1 - 1, k, j + 1, 8 - 1, StructurePiece2.trimBlock, StructurePiece2.trimBlock, false);
            }
            connection = upperConnection;
        }
        return true;
    }

    /**
     * random is not used; the other arguments go straight to the superclass.
     */
    public PieceCorridor(final Direction facing, final PieceConfig connection, final Random random) {
        super(1, facing, connection, 1, 2, 1);
    }

}
