/*
 * Claims two cells linked north and south and returns a new PieceTypeF for the claimed target.
 */
package unnamed;

import java.util.Random;

class ForwardPlacer implements PiecePlacer {
	ForwardPlacer() {
	}

	@Override
	public boolean canPlace(PieceConfig config) {
		return config.openings[Direction.NORTH.getIndex()] && !config.neighbors[Direction.NORTH.getIndex()].used;
	}

	@Override
	public StructurePiece2 place(Direction facing, PieceConfig config, Random rand) {
		PieceConfig target = config;
		// If the north link is closed or already used, the pair shifts south: the south neighbor
		// and that neighbor's north cell are claimed instead.
		if (!config.openings[Direction.NORTH.getIndex()] || config.neighbors[Direction.NORTH.getIndex()].used) {
			target = config.neighbors[Direction.SOUTH.getIndex()];
		}

		target.used = true;
		target.neighbors[Direction.NORTH.getIndex()].used = true;

		return new PieceTypeF(facing, target, rand);
	}
}
