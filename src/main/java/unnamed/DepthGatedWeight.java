/*
 * Adds a depth gate to BasePiece2's check: only depths above 4 qualify.
 */
package unnamed;

final class DepthGatedWeight extends BasePiece2 {
	DepthGatedWeight(Class pieceClass, int weight, int maxCount) {
		super(pieceClass, weight, maxCount);
	}

	@Override
	public boolean canUse(int depth) {
		return super.canUse(depth) && depth > 4;
	}
}
