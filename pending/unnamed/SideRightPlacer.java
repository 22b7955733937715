package unnamed;

import java.util.Random;

class SideRightPlacer implements PiecePlacer {
	SideRightPlacer() {
	}

	@Override
	public boolean canPlace(PieceConfig config) {
		return config.openings[Direction.RIGHT.getIndex()] && !config.neighbors[Direction.RIGHT.getIndex()].used;
	}

	@Override
	public StructurePiece2 place(Direction facing, PieceConfig config, Random rand) {
		config.used = true;
		config.neighbors[Direction.RIGHT.getIndex()].used = true;

		return new PieceCorridor(facing, config, rand);
	}
}
