/*
 * Builds one of two fixed block layouts in local coordinates, picked by the variant bit set at
 * construction. Variant 0 lays a widening four-step stair, a floor slab framed by long side walls,
 * corner posts, a row of pillars and a marker. Variant 1 raises a smaller platform on legs, two
 * pairs of columns and a central slab with trim edges and a marker. Several single blocks land
 * inside boxes drawn earlier, so call order decides the block there.
 */
package unnamed;

import java.util.Random;

public class VariantRoomPiece extends StructurePiece2 {
	private int variant;

	public VariantRoomPiece() {
	}

	public VariantRoomPiece(Direction facing, BoundingBox2 box, int variant) {
		super(facing, box);
		// Only the low bit is kept, so any int maps to 0 or 1 and one branch of generate always
		// runs.
		this.variant = variant & 1;
	}

	@Override
	public boolean generate(World world, Random rand, BoundingBox2 box) {
		if (this.variant == 0) {
			// Each step widens by one on both x sides, reaches one further toward low z and drops
			// a level. At i=0 it covers x 10..12, y 3, z 20; at i=3 it covers x 7..15, y 0, z
			// 17..20.
			for (int i = 0; i < 4; ++i) {
				this.placeHollowBox(world, box, 10 - i, 3 - i, 20 - i, 12 + i, 3 - i, 20, this.wallBlock,
						this.wallBlock, false);
			}

			this.placeHollowBox(world, box, 7, 0, 6, 15, 0, 16, this.wallBlock, this.wallBlock, false);
			this.placeHollowBox(world, box, 6, 0, 6, 6, 3, 20, this.wallBlock, this.wallBlock, false);
			this.placeHollowBox(world, box, 16, 0, 6, 16, 3, 20, this.wallBlock, this.wallBlock, false);
			this.placeHollowBox(world, box, 7, 1, 7, 7, 1, 20, this.wallBlock, this.wallBlock, false);
			this.placeHollowBox(world, box, 15, 1, 7, 15, 1, 20, this.wallBlock, this.wallBlock, false);
			this.placeHollowBox(world, box, 7, 1, 6, 9, 3, 6, this.wallBlock, this.wallBlock, false);
			this.placeHollowBox(world, box, 13, 1, 6, 15, 3, 6, this.wallBlock, this.wallBlock, false);
			this.placeHollowBox(world, box, 8, 1, 7, 9, 1, 7, this.wallBlock, this.wallBlock, false);
			this.placeHollowBox(world, box, 13, 1, 7, 14, 1, 7, this.wallBlock, this.wallBlock, false);
			this.placeHollowBox(world, box, 9, 0, 5, 13, 0, 5, this.wallBlock, this.wallBlock, false);
			this.placeHollowBox(world, box, 10, 0, 7, 12, 0, 7, this.trimBlock, this.trimBlock, false);
			this.placeHollowBox(world, box, 8, 0, 10, 8, 0, 12, this.trimBlock, this.trimBlock, false);
			this.placeHollowBox(world, box, 14, 0, 10, 14, 0, 12, this.trimBlock, this.trimBlock, false);

			// Runs for z 18, 15, 12 and 9, putting pillars on top of both side walls at y=3.
			for (int i = 18; i >= 7; i -= 3) {
				this.placeBlock(world, this.pillarBlock, 6, 3, i, box);
				this.placeBlock(world, this.pillarBlock, 16, 3, i, box);
			}

			// These four cells lie inside the y=0 floor slab drawn earlier, so they must follow
			// it.
			this.placeBlock(world, this.pillarBlock, 10, 0, 10, box);
			this.placeBlock(world, this.pillarBlock, 12, 0, 10, box);
			this.placeBlock(world, this.pillarBlock, 10, 0, 12, box);
			this.placeBlock(world, this.pillarBlock, 12, 0, 12, box);
			// These sit inside the wall boxes drawn at z=6 across x 7..9 and 13..15.
			this.placeBlock(world, this.pillarBlock, 8, 3, 6, box);
			this.placeBlock(world, this.pillarBlock, 14, 3, 6, box);
			// Four corner posts at x 4 or 18 and z 4 or 18, each wall, pillar, wall from y 0 to 2.
			this.placeBlock(world, this.wallBlock, 4, 2, 4, box);
			this.placeBlock(world, this.pillarBlock, 4, 1, 4, box);
			this.placeBlock(world, this.wallBlock, 4, 0, 4, box);
			this.placeBlock(world, this.wallBlock, 18, 2, 4, box);
			this.placeBlock(world, this.pillarBlock, 18, 1, 4, box);
			this.placeBlock(world, this.wallBlock, 18, 0, 4, box);
			this.placeBlock(world, this.wallBlock, 4, 2, 18, box);
			this.placeBlock(world, this.pillarBlock, 4, 1, 18, box);
			this.placeBlock(world, this.wallBlock, 4, 0, 18, box);
			this.placeBlock(world, this.wallBlock, 18, 2, 18, box);
			this.placeBlock(world, this.pillarBlock, 18, 1, 18, box);
			this.placeBlock(world, this.wallBlock, 18, 0, 18, box);
			this.placeBlock(world, this.wallBlock, 9, 7, 20, box);
			this.placeBlock(world, this.wallBlock, 13, 7, 20, box);
			this.placeHollowBox(world, box, 6, 0, 21, 7, 4, 21, this.wallBlock, this.wallBlock, false);
			this.placeHollowBox(world, box, 15, 0, 21, 16, 4, 21, this.wallBlock, this.wallBlock, false);
			this.placeMarker(world, box, 11, 2, 16);
		} else if (this.variant == 1) {
			this.placeHollowBox(world, box, 9, 3, 18, 13, 3, 20, this.wallBlock, this.wallBlock, false);
			this.placeHollowBox(world, box, 9, 0, 18, 9, 2, 18, this.wallBlock, this.wallBlock, false);
			this.placeHollowBox(world, box, 13, 0, 18, 13, 2, 18, this.wallBlock, this.wallBlock, false);
			// i walks the x positions: the loop body runs at x=9, then i is set to 13 for the
			// second pass. The later loops reuse this two-pass pattern.
			int i = 9;
			int j = 20;
			int k = 5;

			for (int l = 0; l < 2; ++l) {
				// Stacks wall, pillar, wall at y 6, 5 and 4 on z=20.
				this.placeBlock(world, this.wallBlock, i, k + 1, j, box);
				this.placeBlock(world, this.pillarBlock, i, k, j, box);
				this.placeBlock(world, this.wallBlock, i, k - 1, j, box);
				i = 13;
			}

			this.placeHollowBox(world, box, 7, 3, 7, 15, 3, 14, this.wallBlock, this.wallBlock, false);
			i = 10;

			for (int l = 0; l < 2; ++l) {
				// Columns at x 10 and 12 on z 10 and 12 rise from y 0 to 6. The pillar blocks at y
				// 0 and 4 come after them, on cells these columns already cover.
				this.placeHollowBox(world, box, i, 0, 10, i, 6, 10, this.wallBlock, this.wallBlock, false);
				this.placeHollowBox(world, box, i, 0, 12, i, 6, 12, this.wallBlock, this.wallBlock, false);
				this.placeBlock(world, this.pillarBlock, i, 0, 10, box);
				this.placeBlock(world, this.pillarBlock, i, 0, 12, box);
				this.placeBlock(world, this.pillarBlock, i, 4, 10, box);
				this.placeBlock(world, this.pillarBlock, i, 4, 12, box);
				i = 12;
			}

			i = 8;

			for (int l = 0; l < 2; ++l) {
				// Legs at x 8 and 14 on z 7 and 14, y 0..2, under the corners of the y=3 slab.
				this.placeHollowBox(world, box, i, 0, 7, i, 2, 7, this.wallBlock, this.wallBlock, false);
				this.placeHollowBox(world, box, i, 0, 14, i, 2, 14, this.wallBlock, this.wallBlock, false);
				i = 14;
			}

			// Trim strips along both x edges of the slab at y=3, drawn after the slab they
			// overlap.
			this.placeHollowBox(world, box, 8, 3, 8, 8, 3, 13, this.trimBlock, this.trimBlock, false);
			this.placeHollowBox(world, box, 14, 3, 8, 14, 3, 13, this.trimBlock, this.trimBlock, false);
			this.placeMarker(world, box, 11, 5, 13);
		}

		return true;
	}
}
