package unnamed;

/**
 * Builds triangles from points: add the points, build, then read the triangles' vertices.
 */
public interface PointSource {
    void addPoint(float x, float y);

    /**
     * Whether triangles could be built from the points added.
     */
    boolean build();

    /**
     * Drops the points and triangles, ready for a new set.
     */
    void flush();

    int getTriangleCount();

    /**
     * The x and y of one corner (0 to 2) of one triangle.
     */
    float[] getVertex(int triangle, int vertex);
}
