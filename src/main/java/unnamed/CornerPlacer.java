/*
 * Claims this cell, its east neighbor, the cell above, and the east neighbor's upper cell, then
 * returns a new PieceTower for this config.
 */
package unnamed;

import java.util.Random;

class CornerPlacer implements PiecePlacer {
	CornerPlacer() {
	}

	@Override
	public boolean canPlace(PieceConfig config) {
		// All three links (east, up, and up from the east neighbor) must be open with unused
		// targets; any failure returns false.
		if (config.openings[Direction.EAST.getIndex()] && !config.neighbors[Direction.EAST.getIndex()].used) {
			if (config.openings[Direction.UP.getIndex()] && !config.neighbors[Direction.UP.getIndex()].used) {
				PieceConfig neighbor = config.neighbors[Direction.EAST.getIndex()];

				return neighbor.openings[Direction.UP.getIndex()] && !neighbor.neighbors[Direction.UP.getIndex()].used;
			} else {
				return false;
			}
		} else {
			return false;
		}
	}

	@Override
	public StructurePiece2 place(Direction facing, PieceConfig config, Random rand) {
		// Marks all four cells so later canPlace checks from other cells see them as taken.
		config.used = true;
		config.neighbors[Direction.EAST.getIndex()].used = true;
		config.neighbors[Direction.UP.getIndex()].used = true;
		config.neighbors[Direction.EAST.getIndex()].neighbors[Direction.UP.getIndex()].used = true;

		return new PieceTower(facing, config, rand);
	}
}
