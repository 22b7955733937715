package unnamed;

/**
 * A village piece kind in the pick list: its class, its weight, how many were placed and how many
 * may be.
 */
public class PieceWeight {
    public Class<? extends BasePiece> pieceClass;
    public final int weight;
    public int placed;
    public int maxCount;

    public PieceWeight(Class<? extends BasePiece> pieceClass, int weight, int maxCount) {
        this.pieceClass = pieceClass;
        this.weight = weight;
        this.maxCount = maxCount;
    }

    /**
     * Whether another piece of the kind may be placed at this depth of the village.
     */
    public boolean allowsDepth(int depth) {
        return this.maxCount == 0 || this.placed < this.maxCount;
    }

    public boolean hasRemaining() {
        return this.maxCount == 0 || this.placed < this.maxCount;
    }
}
