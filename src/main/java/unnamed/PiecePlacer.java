package unnamed;

import java.util.Random;

/**
 * Fits one kind of room piece into the room grid: canPlace tells whether the cells it needs are
 * open and free, place claims them and builds the piece.
 */
interface PiecePlacer {
    boolean canPlace(PieceConfig config);

    StructurePiece2 place(Direction facing, PieceConfig config, Random random);
}
