package unnamed;

/**
 * A piece kind in the stronghold's pick list: its class, its weight, how many were placed and
 * how many may be (0 for no limit).
 */
public class BasePiece2 {
    public Class<? extends VillagePiece2> pieceClass;
    public final int weight;
    public int placedCount;
    public int maxCount;

    public BasePiece2(Class<? extends VillagePiece2> pieceClass, int weight, int maxCount) {
        this.pieceClass = pieceClass;
        this.weight = weight;
        this.maxCount = maxCount;
    }

    /**
     * Whether another piece of the kind may be placed at this depth; subclasses add depth limits.
     */
    public boolean canUse(int depth) {
        return this.maxCount == 0 || this.placedCount < this.maxCount;
    }

    public boolean isRepeatable() {
        return this.maxCount == 0 || this.placedCount < this.maxCount;
    }
}
