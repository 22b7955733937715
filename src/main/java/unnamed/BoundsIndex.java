package unnamed;

/**
 * Slots of a six-float box array (min and max on each axis). Each slot is the index of the face
 * lying on that bound, as BlockRenderer fills its bounds by Direction index: the west face is
 * min x, the up face max y, and so on.
 */
public final class BoundsIndex {
    public static final int MIN_X = Direction.WEST.getIndex();
    public static final int MIN_Y = Direction.DOWN.getIndex();
    public static final int MIN_Z = Direction.NORTH.getIndex();
    public static final int MAX_X = Direction.EAST.getIndex();
    public static final int MAX_Y = Direction.UP.getIndex();
    public static final int MAX_Z = Direction.SOUTH.getIndex();

    private BoundsIndex() {
    }
}
