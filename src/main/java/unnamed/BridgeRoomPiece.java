/*
 * Builds an 8 by 8 room in local x and z 0..7. It lays an optional floor, adds a trim ceiling
 * layer when nothing is registered above, and scatters random trim columns inside. It then stacks
 * three perimeter courses with trim filling a gap in the middle of each side. Only the south gap
 * is cleared again, and only when the config marks that side open.
 */
package unnamed;

import java.util.Random;

public class BridgeRoomPiece extends StructurePiece2 {
	public BridgeRoomPiece() {
	}

	public BridgeRoomPiece(Direction facing, PieceConfig config, Random rand) {
		super(1, facing, config, 1, 1, 1);
	}

	@Override
	public boolean generate(World world, Random rand, BoundingBox2 box) {
		// Integer division makes this true only for an index of 25 or more, so lower indices get
		// no floor.
		if (this.config.index / 25 > 0) {
			this.placeFloor(world, box, 0, 0, this.config.openings[Direction.DOWN.getIndex()]);
		}

		if (this.config.neighbors[Direction.UP.getIndex()] == null) {
			// Fills the y=4 layer over the interior only when no neighbor is registered above.
			this.fillArea(world, box, 1, 4, 1, 6, 4, 6, trimBlock);
		}

		for (int k = 1; k <= 6; ++k) {
			for (int l = 1; l <= 6; ++l) {
				// Each of the 36 interior cells gets a column with chance 2/3. When nextInt(4) is
				// 0 the column starts at y=2 and is two blocks tall; otherwise it starts at y=3
				// and is one block.
				if (rand.nextInt(3) != 0) {
					int startY = 2 + (rand.nextInt(4) == 0 ? 0 : 1);
					this.placeHollowBox(world, box, k, startY, l, k, 3, l, trimBlock, trimBlock,
							false);
				}
			}
		}

		// Three courses: wall at y=1, trim at y=2, wall at y=3. The x=0 and x=7 sides span z 0..7,
		// and the z sides span only x 1..6 so corners are not drawn twice.
		this.placeHollowBox(world, box, 0, 1, 0, 0, 1, 7, this.wallBlock, this.wallBlock, false);
		this.placeHollowBox(world, box, 7, 1, 0, 7, 1, 7, this.wallBlock, this.wallBlock, false);
		this.placeHollowBox(world, box, 1, 1, 0, 6, 1, 0, this.wallBlock, this.wallBlock, false);
		this.placeHollowBox(world, box, 1, 1, 7, 6, 1, 7, this.wallBlock, this.wallBlock, false);
		this.placeHollowBox(world, box, 0, 2, 0, 0, 2, 7, this.trimBlock, this.trimBlock, false);
		this.placeHollowBox(world, box, 7, 2, 0, 7, 2, 7, this.trimBlock, this.trimBlock, false);
		this.placeHollowBox(world, box, 1, 2, 0, 6, 2, 0, this.trimBlock, this.trimBlock, false);
		this.placeHollowBox(world, box, 1, 2, 7, 6, 2, 7, this.trimBlock, this.trimBlock, false);
		this.placeHollowBox(world, box, 0, 3, 0, 0, 3, 7, this.wallBlock, this.wallBlock, false);
		this.placeHollowBox(world, box, 7, 3, 0, 7, 3, 7, this.wallBlock, this.wallBlock, false);
		this.placeHollowBox(world, box, 1, 3, 0, 6, 3, 0, this.wallBlock, this.wallBlock, false);
		this.placeHollowBox(world, box, 1, 3, 7, 6, 3, 7, this.wallBlock, this.wallBlock, false);
		// These four gap fills lie inside the courses above at y 1 and 2, so they must come after
		// them. The south clear below must come after this one.
		this.placeHollowBox(world, box, 0, 1, 3, 0, 2, 4, this.trimBlock, this.trimBlock, false);
		this.placeHollowBox(world, box, 7, 1, 3, 7, 2, 4, this.trimBlock, this.trimBlock, false);
		this.placeHollowBox(world, box, 3, 1, 0, 4, 2, 0, this.trimBlock, this.trimBlock, false);
		this.placeHollowBox(world, box, 3, 1, 7, 4, 2, 7, this.trimBlock, this.trimBlock, false);

		if (this.config.openings[Direction.SOUTH.getIndex()]) {
			this.clearArea(world, box, 3, 1, 0, 4, 2, 0, false);
		}

		return true;
	}
}
