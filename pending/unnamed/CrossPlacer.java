package unnamed;

import java.util.Random;

/**
 * Claims this config, its FORWARD and RIGHT neighbors, and the FORWARD neighbor's RIGHT neighbor.
 */
class CrossPlacer implements PiecePlacer {
	CrossPlacer() {
	}

	@Override
	public boolean canPlace(PieceConfig config) {
		if (config.openings[Direction.FORWARD.getIndex()] && !config.neighbors[Direction.FORWARD.getIndex()].used) {
			if (config.openings[Direction.RIGHT.getIndex()] && !config.neighbors[Direction.RIGHT.getIndex()].used) {
				PieceConfig neighbor = config.neighbors[Direction.FORWARD.getIndex()];

				// The fourth cell is reached through the FORWARD neighbor, so this checks that the
				// 2x2 block closes.
				return neighbor.openings[Direction.RIGHT.getIndex()] && !neighbor.neighbors[Direction.RIGHT.getIndex()].used;
			} else {
				return false;
			}
		} else {
			return false;
		}
	}

	@Override
	public StructurePiece2 place(Direction facing, PieceConfig config, Random rand) {
		config.used = true;
		config.neighbors[Direction.FORWARD.getIndex()].used = true;
		config.neighbors[Direction.RIGHT.getIndex()].used = true;
		// Must match the cell tested in canPlace, or a cell could end up claimed by two pieces.
		config.neighbors[Direction.FORWARD.getIndex()].neighbors[Direction.RIGHT.getIndex()].used = true;

		return new WorldSource(facing, config, rand);
	}
}
