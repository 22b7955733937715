package unnamed;

import java.util.Random;

/**
 * Claims this config and its LEFT neighbor together for a two-cell piece.
 */
class SideLeftPlacer implements PiecePlacer {
	SideLeftPlacer() {
	}

	@Override
	public boolean canPlace(PieceConfig config) {
		// Requires the LEFT neighbor to exist whenever open[LEFT] is true; the && keeps it from
		// being read when that side is closed.
		return config.openings[Direction.EAST.getIndex()] && !config.neighbors[Direction.EAST.getIndex()].used;
	}

	@Override
	public StructurePiece2 place(Direction facing, PieceConfig config, Random rand) {
		config.used = true;
		config.neighbors[Direction.EAST.getIndex()].used = true;

		return new PieceSmallHouse(facing, config, rand);
	}
}
