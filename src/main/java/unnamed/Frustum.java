package unnamed;

/**
 * Utility class to allow storing clipping information for doing frustum culling.
 */
public class Frustum {
    /**
     * Six planes of four coefficients (a, b, c, d); a point is on the inner side when ax + by + cz
     * + d is positive.
     */
    public float[][] planes = new float[6][4];

    /**
     * The box is given by two opposite corners and is taken as relative to whatever origin the
     * planes were built in.
     */
    public boolean isBoxInFrustum(double x1, double y1, double z1, double x2, double y2, double z2) {
        float minX = (float) x1;
        float minY = (float) y1;
        float minZ = (float) z1;
        float maxX = (float) x2;
        float maxY = (float) y2;
        float maxZ = (float) z2;

        // A box is rejected only when all eight corners are on or behind one single plane; a box
        // straddling several planes is kept, so this may report visible for some boxes that are
        // outside.
        for (int i = 0; i < 6; i++) {
            float[] plane = this.planes[i];
            // If all corners are behind any one of the planes, the box is not in the frustum.
            // Otherwise return true.
            if (planeDistance(plane, minX, minY, minZ) <= 0.0F
                    && planeDistance(plane, maxX, minY, minZ) <= 0.0F
                    && planeDistance(plane, minX, maxY, minZ) <= 0.0F
                    && planeDistance(plane, maxX, maxY, minZ) <= 0.0F
                    && planeDistance(plane, minX, minY, maxZ) <= 0.0F
                    && planeDistance(plane, maxX, minY, maxZ) <= 0.0F
                    && planeDistance(plane, minX, maxY, maxZ) <= 0.0F
                    && planeDistance(plane, maxX, maxY, maxZ) <= 0.0F) {
                return false;
            }
        }

        return true;
    }

    /**
     * The view clipping matrix, the product of the two matrices below.
     */
    public float[] clipMatrix;

    public Frustum() {
        clipMatrix = new float[16];
    }

    /**
     * Signed distance of the point from the plane, in world units only when the plane has a
     * unit-length normal.
     */
    private float planeDistance(float[] plane, float x, float y, float z) {
        return (plane[0] * x) + (plane[1] * y) + (plane[2] * z) + plane[3];
    }

    public float[] modelViewMatrix = new float[16];

    public float[] projectionMatrix = new float[16];
}
