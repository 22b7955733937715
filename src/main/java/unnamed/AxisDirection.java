package unnamed;

/**
 * Which way along an axis a direction points: towards larger or smaller coordinates.
 */
public enum AxisDirection {
    POSITIVE(1),
    NEGATIVE(-1);

    private final int offset;

    private AxisDirection(int offset) {
        this.offset = offset;
    }

    /**
     * +1 or -1.
     */
    public int getOffset() {
        return this.offset;
    }
}
