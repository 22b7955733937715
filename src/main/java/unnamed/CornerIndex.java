package unnamed;

/**
 * One corner of a face given as three slots of a six-float box array (see BoundsIndex): the
 * corner's x, y and z are bounds[xIndex], bounds[yIndex] and bounds[zIndex].
 */
public class CornerIndex {
    public final int xIndex;
    public final int yIndex;
    public final int zIndex;

    CornerIndex(int xIndex, int yIndex, int zIndex) {
        this.xIndex = xIndex;
        this.yIndex = yIndex;
        this.zIndex = zIndex;
    }
}
