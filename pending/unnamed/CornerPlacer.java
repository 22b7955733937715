package unnamed;

import java.util.Random;

/**
 * Claims a 2x2 block of configs: this one, its LEFT and RIGHT neighbors, and the LEFT neighbor's
 * RIGHT neighbor.
 */
class CornerPlacer implements PiecePlacer {
	CornerPlacer() {
	}

	@Override
	public boolean canPlace(PieceConfig config) {
		// Each neighbor is read only after its open flag passes, so closed sides may have no
		// neighbor.
		if (config.openings[Direction.LEFT.getIndex()] && !config.neighbors[Direction.LEFT.getIndex()].used) {
			if (config.openings[Direction.RIGHT.getIndex()] && !config.neighbors[Direction.RIGHT.getIndex()].used) {
				PieceConfig neighbor = config.neighbors[Direction.LEFT.getIndex()];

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
		config.neighbors[Direction.LEFT.getIndex()].used = true;
		config.neighbors[Direction.RIGHT.getIndex()].used = true;
		// Marks the same fourth cell that canPlace checked; place is expected to be called only
		// after canPlace returned true.
		config.neighbors[Direction.LEFT.getIndex()].neighbors[Direction.RIGHT.getIndex()].used = true;

		return new PieceTower(facing, config, rand);
	}
}
