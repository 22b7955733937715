/*
 * Claims this cell, its north neighbor, the cell above, and the north neighbor's upper cell, then
 * returns a new WorldSource for this config.
 */
package unnamed;

import java.util.Random;

class CrossPlacer implements PiecePlacer {
	CrossPlacer() {
	}

	@Override
	public boolean canPlace(PieceConfig config) {
		// All three links (north, up, and up from the north neighbor) must be open with unused
		// targets; any failure returns false.
		if (config.openings[Direction.NORTH.getIndex()] && !config.neighbors[Direction.NORTH.getIndex()].used) {
			if (config.openings[Direction.UP.getIndex()] && !config.neighbors[Direction.UP.getIndex()].used) {
				PieceConfig neighbor = config.neighbors[Direction.NORTH.getIndex()];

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
		config.neighbors[Direction.NORTH.getIndex()].used = true;
		config.neighbors[Direction.UP.getIndex()].used = true;
		config.neighbors[Direction.NORTH.getIndex()].neighbors[Direction.UP.getIndex()].used = true;

		return new WorldSource(facing, config, rand);
	}
}
