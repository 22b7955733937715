package unnamed;

import java.util.Random;

class SideRightPlacer implements PiecePlacer {
	SideRightPlacer() {
	}

	@Override
	public boolean canPlace(PieceConfig config) {
		return config.openings[Direction.UP.getIndex()] && !config.neighbors[Direction.UP.getIndex()].used;
	}

	@Override
	public StructurePiece2 place(Direction facing, PieceConfig config, Random rand) {
		config.used = true;
		config.neighbors[Direction.UP.getIndex()].used = true;

		return new PieceCorridor(facing, config, rand);
	}
}
