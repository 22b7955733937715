package unnamed;

/**
 * For each face, the index of the quad vertex (in FaceVertices order) that sits at each of the
 * four corners FaceQuadInfo describes.
 */
public enum VertexIndexMap {
    DOWN(0, 1, 2, 3),
    UP(2, 3, 0, 1),
    NORTH(3, 0, 1, 2),
    SOUTH(3, 0, 1, 2),
    WEST(3, 0, 1, 2),
    EAST(3, 0, 1, 2);

    private static final VertexIndexMap[] BY_DIRECTION = new VertexIndexMap[6];
    public final int vertex0;
    public final int vertex1;
    public final int vertex2;
    public final int vertex3;

    VertexIndexMap(int vertex0, int vertex1, int vertex2, int vertex3) {
        this.vertex0 = vertex0;
        this.vertex1 = vertex1;
        this.vertex2 = vertex2;
        this.vertex3 = vertex3;
    }

    public static VertexIndexMap forFacing(Direction face) {
        return BY_DIRECTION[face.getIndex()];
    }

    static {
        for (VertexIndexMap map : values()) {
            BY_DIRECTION[Direction.valueOf(map.name()).getIndex()] = map;
        }
    }
}
