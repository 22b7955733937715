/*
 * A weighted piece entry that is usable only when the superclass allows it and count is above 5.
 */
package unnamed;

final class ThresholdPiece extends BasePiece2
{
	@Override
	public boolean canUse(int count)
	{
		return super.canUse(count) && count > 5;
	}

	ThresholdPiece(Class pieceClass, int weight, int limit)
	{
		super(pieceClass, weight, limit);
	}
}
