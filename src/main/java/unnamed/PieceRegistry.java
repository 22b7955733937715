/*
 * Picks the next piece by a weighted random draw from a static table and counts how many of each
 * kind have been placed. reset builds the working list and must run before any draw, because
 * weights is only assigned there. tryPiece bounds depth and distance, and pickPiece draws and
 * builds through createPiece. Each piece that is built is added to both the shared piece list and
 * the parent's children. All state is static, so the counts and any pending class are shared by
 * every caller.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.util.Iterator;
import java.util.List;
import java.util.Random;

public class PieceRegistry {
	/**
	 * Working copy of PIECE_WEIGHTS; an entry that is not repeatable is removed once it has been
	 * used.
	 */
	private static List<BasePiece2> weights;
	static final VariedBlockSetter placementHelper;
	private static final BasePiece2[] PIECE_WEIGHTS;
	/**
	 * Sum of every listed weight, recomputed by updateWeights before each draw; the full table
	 * gives 145.
	 */
	static int totalWeight;
	/**
	 * Class to try first on the next pick; it is consumed whether or not it fits.
	 */
	static Class<? extends VillagePiece2> pendingPiece;

	/**
	 * Adds every entry to totalWeight, even those at their cap. It reports availability only if
	 * some entry with a positive maxCount is still under that cap, so entries with maxCount 0
	 * never make the table available.
	 */
	private static boolean updateWeights() {
		boolean available = false;
		totalWeight = 0;

		for (BasePiece2 weight : weights) {
			if (weight.maxCount > 0 && weight.placedCount < weight.maxCount) {
				available = true;
			}

			totalWeight += weight.weight;
		}

		return available;
	}

	private static VillagePiece2 createPiece(Class<? extends VillagePiece2> pieceClass, List<StructurePiece> pieces,
											 Random rand, int x, int y, int z, Direction facing, int depth) {
		VillagePiece2 piece = null;
		// Dispatch by exact class; any class not listed here, such as CorridorPiece2, yields null.
		if (pieceClass == SidedPiece.class) {
			piece = SidedPiece.createIfFits(pieces, rand, x, y, z, facing, depth);
		}else if (pieceClass == LinkPiece.class) {
			piece = (LinkPiece.createIfFits(pieces, rand, x, y, z, facing, depth));
		}else if (pieceClass == SmallPiece.class) {
			piece = (SmallPiece.createIfValid(pieces, rand, x, y, z, facing, depth));
		}else if (pieceClass == PlatformPiece.class) {
			piece = (PlatformPiece.createIfValid(pieces, rand, x, y, z, facing, depth));
		}else if (pieceClass == VariantRoomPiece2.class) {
			piece = (VariantRoomPiece2.createIfFits(pieces, rand, x, y, z, facing, depth));
		}else if (pieceClass == StairHousePiece.class) {
			piece = (StairHousePiece.createIfFits(pieces, rand, x, y, z, facing, depth));
		}else if (pieceClass == SmallHousePiece.class) {
			piece = (SmallHousePiece.createIfFits(pieces, rand, x, y, z, facing, depth));
		}else if (pieceClass == TowerPiece2.class) {
			piece = (TowerPiece2.createIfFits(pieces, rand, x, y, z, facing, depth));
		}else if (pieceClass == SpawnerPiece.class) {
			piece = (SpawnerPiece.createIfValid(pieces, rand, x, y, z, facing, depth));
		}else if (pieceClass == DepthGatedPiece.class) {
			piece = (DepthGatedPiece.createIfFits(pieces, rand, x, y, z, facing, depth));
		}else if (pieceClass == ThresholdRoomPiece.class) {
			piece = (ThresholdRoomPiece.createIfFits(pieces, rand, x, y, z, facing, depth));
		}

		return piece;
	}

	static StructurePiece tryPiece(PieceWithChildren parent, List<StructurePiece> pieces, Random rand, int x, int y, int z, Direction facing, int depth) {
		// Stops growth past depth 50 or more than 112 blocks from the parent's min corner on x or
		// z. The chosen piece gets depth + 1.
		if (depth > 50) {
			return null;
		} else if (Math.abs(x - parent.getBoundingBox().minX) <= 112 && Math.abs(z - parent.getBoundingBox().minZ) <= 112) {
			VillagePiece2 piece = pickPiece(parent, pieces, rand, x, y, z, facing, depth + 1);
			if (piece != null) {
				pieces.add(piece);
				parent.children.add(piece);
			}

			return piece;
		} else {
			return null;
		}
	}

	public static void reset() {
		weights = Lists.newArrayList();

		for (BasePiece2 entry : PIECE_WEIGHTS) {
			entry.placedCount = 0;
			weights.add(entry);
		}

		pendingPiece = null;
	}

	private static VillagePiece2 pickPiece(PieceWithChildren parent, List<StructurePiece> pieces, Random rand, int x, int y, int z, Direction facing, int i) {
		if (!updateWeights()) {
			return null;
		} else {
			// The pending class is cleared before its result is checked, so a failed attempt is
			// not retried.
			if (pendingPiece != null) {
				VillagePiece2 piece = createPiece(pendingPiece, pieces, rand, x, y, z, facing, i);
				pendingPiece = null;
				if (piece != null) {
					return piece;
				}
			}

			int j;
			// Up to five weighted draws. With the full table, a roll of 50 minus SidedPiece's 40
			// leaves 10, minus LinkPiece's 5 leaves 5, and minus SmallPiece's 20 goes negative, so
			// SmallPiece is chosen.
			for (j = 0; j < 5; ++j) {
				int roll = rand.nextInt(totalWeight);
				Iterator iterator = weights.iterator();

				while (iterator.hasNext()) {
					BasePiece2 weight = (BasePiece2) iterator.next();
					roll -= weight.weight;
					if (roll < 0) {
						// An unusable entry, or the entry this parent used last, ends the draw. A
						// null from createPiece instead leaves roll negative, so the next entry in
						// the list is tried in the same draw.
						if (!weight.canUse(i) || weight == parent.anchor) {
							break;
						}

						VillagePiece2 piece = createPiece(weight.pieceClass, pieces, rand, x, y, z, facing, i);
						if (piece != null) {
							++weight.placedCount;
							// Recording the entry on the parent makes the next pick from this
							// parent skip it.
							parent.anchor = weight;
							if (!weight.isRepeatable()) {
								weights.remove(weight);
							}

							return piece;
						}
					}
				}
			}

			// After five failed draws, falls back to a corridor, accepted only if its box exists
			// and starts above y=1.
			BoundingBox2 box = CorridorPiece2.createIfValid(pieces, rand, x, y, z, facing);
			return box != null && box.minY > 1 ? new CorridorPiece2(i, rand, box, facing) : null;
		}
	}

	public static void registerPieces() {
		// Binds each piece class to a name from MessageStrings for ClassRegistry lookups.
		ClassRegistry.register(SpawnerPiece.class, MessageStrings.strings[0x62fb & 0x6df]);
		ClassRegistry.register(CorridorPiece2.class, MessageStrings.strings[0x2dc & 0x73dc]);
		ClassRegistry.register(TowerPiece2.class, MessageStrings.strings[~0x1c20 & 0x2fd]);
		ClassRegistry.register(SmallPiece.class, MessageStrings.strings[~0x7d21 & 0x6ade]);
		ClassRegistry.register(DepthGatedPiece.class, MessageStrings.strings[0x3df & 0x1adf]);
		ClassRegistry.register(ThresholdRoomPiece.class, MessageStrings.strings[0x46e0 & 0x2be2]);
		ClassRegistry.register(LinkPiece.class, MessageStrings.strings[~0x3d0e & 0x22e3]);
		ClassRegistry.register(PlatformPiece.class, MessageStrings.strings[0x26e2 & ~0x7d0d]);
		ClassRegistry.register(VariantRoomPiece2.class, MessageStrings.strings[~0x6d14 & 0x6f7]);
		ClassRegistry.register(SmallHousePiece.class, MessageStrings.strings[~0x7513 & 0x63f6]);
		ClassRegistry.register(PieceWithChildren.class, MessageStrings.strings[0x42ef & ~0x7d1a]);
		ClassRegistry.register(SidedPiece.class, MessageStrings.strings[~0x5d09 & 0x1ee7]);
		ClassRegistry.register(StairHousePiece.class, MessageStrings.strings[0x2f7 & 0x6ef]);
	}

	static {
		// Each entry is a class, a weight and a maxCount; a maxCount of 0 never counts toward
		// availability in updateWeights.
		PIECE_WEIGHTS = new BasePiece2[]{new BasePiece2(SidedPiece.class, 40, 0),
			new BasePiece2(LinkPiece.class, 5, 5), new BasePiece2(SmallPiece.class, 20, 0),
			new BasePiece2(PlatformPiece.class, 20, 0), new BasePiece2(VariantRoomPiece2.class, 10, 6),
			new BasePiece2(StairHousePiece.class, 5, 5), new BasePiece2(SmallHousePiece.class, 5, 5),
			new BasePiece2(TowerPiece2.class, 5, 4), new BasePiece2(SpawnerPiece.class, 5, 4),
			new DepthGatedWeight(DepthGatedPiece.class, 10, 2),
			new ThresholdPiece(ThresholdRoomPiece.class, 20, 1)};
		placementHelper = new VariedBlockSetter();
	}
}
