package unnamed;

/**
 * The four corners of each block face in vertex order: top left, bottom left, bottom right, top
 * right as seen from outside the face, which winds counter-clockwise (the front side). Vertex 0
 * takes the first u and v of the face's uvs, vertex 2 the second pair (BlockFaceUv).
 */
public enum FaceVertices {
    DOWN(new CornerIndex(BoundsIndex.MIN_X, BoundsIndex.MIN_Y, BoundsIndex.MAX_Z), new CornerIndex(BoundsIndex.MIN_X, BoundsIndex.MIN_Y, BoundsIndex.MIN_Z), new CornerIndex(BoundsIndex.MAX_X, BoundsIndex.MIN_Y, BoundsIndex.MIN_Z), new CornerIndex(BoundsIndex.MAX_X, BoundsIndex.MIN_Y, BoundsIndex.MAX_Z)),
    UP(new CornerIndex(BoundsIndex.MIN_X, BoundsIndex.MAX_Y, BoundsIndex.MIN_Z), new CornerIndex(BoundsIndex.MIN_X, BoundsIndex.MAX_Y, BoundsIndex.MAX_Z), new CornerIndex(BoundsIndex.MAX_X, BoundsIndex.MAX_Y, BoundsIndex.MAX_Z), new CornerIndex(BoundsIndex.MAX_X, BoundsIndex.MAX_Y, BoundsIndex.MIN_Z)),
    NORTH(new CornerIndex(BoundsIndex.MAX_X, BoundsIndex.MAX_Y, BoundsIndex.MIN_Z), new CornerIndex(BoundsIndex.MAX_X, BoundsIndex.MIN_Y, BoundsIndex.MIN_Z), new CornerIndex(BoundsIndex.MIN_X, BoundsIndex.MIN_Y, BoundsIndex.MIN_Z), new CornerIndex(BoundsIndex.MIN_X, BoundsIndex.MAX_Y, BoundsIndex.MIN_Z)),
    SOUTH(new CornerIndex(BoundsIndex.MIN_X, BoundsIndex.MAX_Y, BoundsIndex.MAX_Z), new CornerIndex(BoundsIndex.MIN_X, BoundsIndex.MIN_Y, BoundsIndex.MAX_Z), new CornerIndex(BoundsIndex.MAX_X, BoundsIndex.MIN_Y, BoundsIndex.MAX_Z), new CornerIndex(BoundsIndex.MAX_X, BoundsIndex.MAX_Y, BoundsIndex.MAX_Z)),
    WEST(new CornerIndex(BoundsIndex.MIN_X, BoundsIndex.MAX_Y, BoundsIndex.MIN_Z), new CornerIndex(BoundsIndex.MIN_X, BoundsIndex.MIN_Y, BoundsIndex.MIN_Z), new CornerIndex(BoundsIndex.MIN_X, BoundsIndex.MIN_Y, BoundsIndex.MAX_Z), new CornerIndex(BoundsIndex.MIN_X, BoundsIndex.MAX_Y, BoundsIndex.MAX_Z)),
    EAST(new CornerIndex(BoundsIndex.MAX_X, BoundsIndex.MAX_Y, BoundsIndex.MAX_Z), new CornerIndex(BoundsIndex.MAX_X, BoundsIndex.MIN_Y, BoundsIndex.MAX_Z), new CornerIndex(BoundsIndex.MAX_X, BoundsIndex.MIN_Y, BoundsIndex.MIN_Z), new CornerIndex(BoundsIndex.MAX_X, BoundsIndex.MAX_Y, BoundsIndex.MIN_Z));

    private static final FaceVertices[] BY_DIRECTION = new FaceVertices[6];
    private final CornerIndex[] corners;

    FaceVertices(CornerIndex... corners) {
        this.corners = corners;
    }

    public static FaceVertices forFace(Direction direction) {
        return BY_DIRECTION[direction.getIndex()];
    }

    public CornerIndex getCorner(int index) {
        return this.corners[index];
    }

    static {
        BY_DIRECTION[Direction.DOWN.getIndex()] = DOWN;
        BY_DIRECTION[Direction.UP.getIndex()] = UP;
        BY_DIRECTION[Direction.NORTH.getIndex()] = NORTH;
        BY_DIRECTION[Direction.SOUTH.getIndex()] = SOUTH;
        BY_DIRECTION[Direction.WEST.getIndex()] = WEST;
        BY_DIRECTION[Direction.EAST.getIndex()] = EAST;
    }
}
