package unnamed;

/**
 * Smooth lighting of a block face (FaceLightCalculator): the four neighbour directions sampled
 * around the face (the first two opposite each other, and the last two), and for each corner of
 * the face the weights that spread the four corner values over a quad smaller than the face.
 * Corner 0 lies between neighbours 0 and 3, corner 1 between 0 and 2, corner 2 between 1 and 2,
 * corner 3 between 1 and 3 (VertexIndexMap gives the quad vertex at each corner). Each weight
 * list holds four pairs of extents, one pair per corner in that order; the product of a pair is
 * the share that corner's value takes at the vertex.
 */
public enum FaceQuadInfo {
    DOWN(new Direction[] {Direction.WEST, Direction.EAST, Direction.NORTH, Direction.SOUTH}, true,
            new Extent[] {Extent.FLIP_MIN_X, Extent.MAX_Z, Extent.FLIP_MIN_X, Extent.FLIP_MAX_Z, Extent.MIN_X, Extent.FLIP_MAX_Z, Extent.MIN_X, Extent.MAX_Z},
            new Extent[] {Extent.FLIP_MIN_X, Extent.MIN_Z, Extent.FLIP_MIN_X, Extent.FLIP_MIN_Z, Extent.MIN_X, Extent.FLIP_MIN_Z, Extent.MIN_X, Extent.MIN_Z},
            new Extent[] {Extent.FLIP_MAX_X, Extent.MIN_Z, Extent.FLIP_MAX_X, Extent.FLIP_MIN_Z, Extent.MAX_X, Extent.FLIP_MIN_Z, Extent.MAX_X, Extent.MIN_Z},
            new Extent[] {Extent.FLIP_MAX_X, Extent.MAX_Z, Extent.FLIP_MAX_X, Extent.FLIP_MAX_Z, Extent.MAX_X, Extent.FLIP_MAX_Z, Extent.MAX_X, Extent.MAX_Z}),
    UP(new Direction[] {Direction.EAST, Direction.WEST, Direction.NORTH, Direction.SOUTH}, true,
            new Extent[] {Extent.MAX_X, Extent.MAX_Z, Extent.MAX_X, Extent.FLIP_MAX_Z, Extent.FLIP_MAX_X, Extent.FLIP_MAX_Z, Extent.FLIP_MAX_X, Extent.MAX_Z},
            new Extent[] {Extent.MAX_X, Extent.MIN_Z, Extent.MAX_X, Extent.FLIP_MIN_Z, Extent.FLIP_MAX_X, Extent.FLIP_MIN_Z, Extent.FLIP_MAX_X, Extent.MIN_Z},
            new Extent[] {Extent.MIN_X, Extent.MIN_Z, Extent.MIN_X, Extent.FLIP_MIN_Z, Extent.FLIP_MIN_X, Extent.FLIP_MIN_Z, Extent.FLIP_MIN_X, Extent.MIN_Z},
            new Extent[] {Extent.MIN_X, Extent.MAX_Z, Extent.MIN_X, Extent.FLIP_MAX_Z, Extent.FLIP_MIN_X, Extent.FLIP_MAX_Z, Extent.FLIP_MIN_X, Extent.MAX_Z}),
    NORTH(new Direction[] {Direction.UP, Direction.DOWN, Direction.EAST, Direction.WEST}, true,
            new Extent[] {Extent.MAX_Y, Extent.FLIP_MIN_X, Extent.MAX_Y, Extent.MIN_X, Extent.FLIP_MAX_Y, Extent.MIN_X, Extent.FLIP_MAX_Y, Extent.FLIP_MIN_X},
            new Extent[] {Extent.MAX_Y, Extent.FLIP_MAX_X, Extent.MAX_Y, Extent.MAX_X, Extent.FLIP_MAX_Y, Extent.MAX_X, Extent.FLIP_MAX_Y, Extent.FLIP_MAX_X},
            new Extent[] {Extent.MIN_Y, Extent.FLIP_MAX_X, Extent.MIN_Y, Extent.MAX_X, Extent.FLIP_MIN_Y, Extent.MAX_X, Extent.FLIP_MIN_Y, Extent.FLIP_MAX_X},
            new Extent[] {Extent.MIN_Y, Extent.FLIP_MIN_X, Extent.MIN_Y, Extent.MIN_X, Extent.FLIP_MIN_Y, Extent.MIN_X, Extent.FLIP_MIN_Y, Extent.FLIP_MIN_X}),
    SOUTH(new Direction[] {Direction.UP, Direction.DOWN, Direction.WEST, Direction.EAST}, true,
            new Extent[] {Extent.MAX_Y, Extent.MAX_X, Extent.MAX_Y, Extent.FLIP_MAX_X, Extent.FLIP_MAX_Y, Extent.FLIP_MAX_X, Extent.FLIP_MAX_Y, Extent.MAX_X},
            new Extent[] {Extent.MAX_Y, Extent.MIN_X, Extent.MAX_Y, Extent.FLIP_MIN_X, Extent.FLIP_MAX_Y, Extent.FLIP_MIN_X, Extent.FLIP_MAX_Y, Extent.MIN_X},
            new Extent[] {Extent.MIN_Y, Extent.MIN_X, Extent.MIN_Y, Extent.FLIP_MIN_X, Extent.FLIP_MIN_Y, Extent.FLIP_MIN_X, Extent.FLIP_MIN_Y, Extent.MIN_X},
            new Extent[] {Extent.MIN_Y, Extent.MAX_X, Extent.MIN_Y, Extent.FLIP_MAX_X, Extent.FLIP_MIN_Y, Extent.FLIP_MAX_X, Extent.FLIP_MIN_Y, Extent.MAX_X}),
    WEST(new Direction[] {Direction.UP, Direction.DOWN, Direction.NORTH, Direction.SOUTH}, true,
            new Extent[] {Extent.MAX_Y, Extent.MAX_Z, Extent.MAX_Y, Extent.FLIP_MAX_Z, Extent.FLIP_MAX_Y, Extent.FLIP_MAX_Z, Extent.FLIP_MAX_Y, Extent.MAX_Z},
            new Extent[] {Extent.MAX_Y, Extent.MIN_Z, Extent.MAX_Y, Extent.FLIP_MIN_Z, Extent.FLIP_MAX_Y, Extent.FLIP_MIN_Z, Extent.FLIP_MAX_Y, Extent.MIN_Z},
            new Extent[] {Extent.MIN_Y, Extent.MIN_Z, Extent.MIN_Y, Extent.FLIP_MIN_Z, Extent.FLIP_MIN_Y, Extent.FLIP_MIN_Z, Extent.FLIP_MIN_Y, Extent.MIN_Z},
            new Extent[] {Extent.MIN_Y, Extent.MAX_Z, Extent.MIN_Y, Extent.FLIP_MAX_Z, Extent.FLIP_MIN_Y, Extent.FLIP_MAX_Z, Extent.FLIP_MIN_Y, Extent.MAX_Z}),
    EAST(new Direction[] {Direction.UP, Direction.DOWN, Direction.SOUTH, Direction.NORTH}, true,
            new Extent[] {Extent.MAX_Y, Extent.FLIP_MIN_Z, Extent.MAX_Y, Extent.MIN_Z, Extent.FLIP_MAX_Y, Extent.MIN_Z, Extent.FLIP_MAX_Y, Extent.FLIP_MIN_Z},
            new Extent[] {Extent.MAX_Y, Extent.FLIP_MAX_Z, Extent.MAX_Y, Extent.MAX_Z, Extent.FLIP_MAX_Y, Extent.MAX_Z, Extent.FLIP_MAX_Y, Extent.FLIP_MAX_Z},
            new Extent[] {Extent.MIN_Y, Extent.FLIP_MAX_Z, Extent.MIN_Y, Extent.MAX_Z, Extent.FLIP_MIN_Y, Extent.MAX_Z, Extent.FLIP_MIN_Y, Extent.FLIP_MAX_Z},
            new Extent[] {Extent.MIN_Y, Extent.FLIP_MIN_Z, Extent.MIN_Y, Extent.MIN_Z, Extent.FLIP_MIN_Y, Extent.MIN_Z, Extent.FLIP_MIN_Y, Extent.FLIP_MIN_Z});

    private static final FaceQuadInfo[] BY_DIRECTION = new FaceQuadInfo[6];
    public final Direction[] neighbors;
    public final boolean doNonCubicWeight;
    public final Extent[] vertex0Weights;
    public final Extent[] vertex1Weights;
    public final Extent[] vertex2Weights;
    public final Extent[] vertex3Weights;

    FaceQuadInfo(Direction[] neighbors, boolean doNonCubicWeight, Extent[] vertex0Weights, Extent[] vertex1Weights, Extent[] vertex2Weights, Extent[] vertex3Weights) {
        this.neighbors = neighbors;
        this.doNonCubicWeight = doNonCubicWeight;
        this.vertex0Weights = vertex0Weights;
        this.vertex1Weights = vertex1Weights;
        this.vertex2Weights = vertex2Weights;
        this.vertex3Weights = vertex3Weights;
    }

    public static FaceQuadInfo forFacing(Direction face) {
        return BY_DIRECTION[face.getIndex()];
    }

    static {
        for (FaceQuadInfo info : values()) {
            BY_DIRECTION[Direction.valueOf(info.name()).getIndex()] = info;
        }
    }

    /**
     * Slots of the quad extents BlockRenderer hands to the light calculator: the quad's extent on
     * the side of each face by Direction index (down = min y, up = max y, north = max z, south =
     * min z, west = min x, east = max x), then one minus each of them. An extent toward a side is
     * the vertex's share of that side along its axis.
     */
    public enum Extent {
        MIN_Y(Direction.DOWN.getIndex()),
        MAX_Y(Direction.UP.getIndex()),
        MAX_Z(Direction.NORTH.getIndex()),
        MIN_Z(Direction.SOUTH.getIndex()),
        MIN_X(Direction.WEST.getIndex()),
        MAX_X(Direction.EAST.getIndex()),
        FLIP_MIN_Y(Direction.DOWN.getIndex() + 6),
        FLIP_MAX_Y(Direction.UP.getIndex() + 6),
        FLIP_MAX_Z(Direction.NORTH.getIndex() + 6),
        FLIP_MIN_Z(Direction.SOUTH.getIndex() + 6),
        FLIP_MIN_X(Direction.WEST.getIndex() + 6),
        FLIP_MAX_X(Direction.EAST.getIndex() + 6);

        public final int shadeIndex;

        Extent(int shadeIndex) {
            this.shadeIndex = shadeIndex;
        }
    }
}
