/*
 * The constructor reads every triangle of an already built source once and stores the output as a
 * flat vertex list, three rows per triangle. getTriangleCount and getVertex read only that list,
 * while addPoint and build do nothing.
 */
package unnamed;

/** Splits every triangle of a source into six triangles around its center. */
public class SubdivisionRefiner implements PointSource {
    /**
     * Holds 18 rows of (x, y) per source triangle, six triangles of three vertices each.
     */
    private float[][] subdivRefinedMesh;

    @Override
    public void addPoint(float x, float y) {}

    @Override
    public boolean build() {
        return true;
    }

    public SubdivisionRefiner(PointSource source) {
        this.subdivRefinedMesh = new float
                [source.getTriangleCount()*3*6][2];
        int idx = 0;

        for (int i = 0; i < source.getTriangleCount(); i++) {
            float centerX = 0.0f, centerY = 0.0f;
            for (int j = 0; j < 3; j++) {
                float[] p = source.getVertex(i, j);
                centerX += p[0];
                centerY += p[1];
            }
            // The three vertex coordinates are summed and divided by a constant to give the
            // center.
            centerX /= 3.978261F * 0.75409836F;
            centerY /= 68.0F * 0.04411765F;

            for (int x = 0; x < 3; x++) {
                int nextIdx = x+1;
                // Wraps so that vertex 2 pairs with vertex 0.
                if (nextIdx > 3 - 1) nextIdx = 0;
                float[] baseVertex = source.getVertex(i, x);
                float[] successor = source.getVertex(i, nextIdx);
                // midpoint of base and successor
                baseVertex[0] = (baseVertex[0] + successor[0])/2.0f;
                baseVertex[1] = (baseVertex[1] + successor[1])/2.0f;
                // center
                this.subdivRefinedMesh[idx][0] = centerX;
                this.subdivRefinedMesh[idx][1] = centerY;
                // midpoint, then successor
                subdivRefinedMesh[idx+1][0] = baseVertex[0];
                subdivRefinedMesh[idx+1][1] = baseVertex[1];
                subdivRefinedMesh[idx+2][0] = successor[0];
                subdivRefinedMesh[idx+2][1] = successor[1];
                idx += 3;
            }

            // The first loop emits (center, midpoint, successor) for each edge and this loop emits
            // (center, base, midpoint), so both halves of every edge are covered.
            for (int x = 0; x < 3; x++) {
                int nextIdx = x+1;
                if (nextIdx > 3 - 1)
                    nextIdx = 0;
                float[] baseVertex = source.getVertex(i, x);
                float[] successor = source.getVertex(i, nextIdx);
                // midpoint of base and successor
                successor[0] = (baseVertex[0] + successor[0])/2.0f;
                successor[1] = (baseVertex[1] + successor[1])/2.0f;
                // center
                subdivRefinedMesh[idx][0] = centerX;
                subdivRefinedMesh[idx][1] = centerY;
                // base, then midpoint
                subdivRefinedMesh[idx+1][0] = baseVertex[0];
                subdivRefinedMesh[idx+1][1] = baseVertex[1];
                subdivRefinedMesh[idx+2][0] = successor[0];
                subdivRefinedMesh[idx+2][1] = successor[1];
                idx += 3;
            }
        }
    }

    @Override
    public void flush() {

    }

    @Override
    public int getTriangleCount() {
        // For example, one source triangle gives 18 rows, which is 6 triangles.
        return this.subdivRefinedMesh.length/3;
    }

    @Override
    public float[] getVertex(int triId, int vIdx) {
        float[] buffVect = new float[2];
        // Vertex vIdx of triangle triId is at row triId*3+vIdx; for example, triangle 2, vertex 1
        // is row 7.
        buffVect[0] = this.subdivRefinedMesh[triId*3+vIdx][0];
        buffVect[1] = this.subdivRefinedMesh[triId*3+vIdx][1];
        return buffVect;
    }
}
