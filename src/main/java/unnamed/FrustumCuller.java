/*
 * Adapts a Frustum to the Culler interface by shifting each box into camera-relative coordinates
 * before the plane test. setPosition stores the camera offset that every later isVisible call
 * subtracts. Until setPosition is called, the offset is zero. The no-argument constructor takes
 * the shared ClippingHelper, which reads the GL matrices at construction time.
 */
package unnamed;

public class FrustumCuller implements Culler {
    private final Frustum frustum;

    private double cameraX;
    private double cameraY;
    private double cameraZ;

    public boolean isBoxInFrustum(double startX, double startY, double startZ, double endX, double endY, double endZ)
    {
        // Both corners are shifted by the same camera offset. A box from 100 to 101 with the
        // camera at 100 becomes 0 to 1.
        return this.frustum.isBoxInFrustum(startX - this.cameraX, startY - this.cameraY, startZ - this.cameraZ,
                endX - this.cameraX, endY - this.cameraY, endZ - this.cameraZ);
    }

    public FrustumCuller(Frustum frustum) {
        this.frustum = frustum;
    }

    @Override
    public void setPosition(double x, double y, double z) {
        this.cameraX = x;
        this.cameraY = y;
        this.cameraZ = z;
    }

    public FrustumCuller() {
        this(ClippingHelper.getInstance());
    }

    @Override
    public boolean isVisible(BoundingBox boundingBox) {
        return this.isBoxInFrustum(boundingBox.minX, boundingBox.minY, boundingBox.minZ, boundingBox.maxX, boundingBox.maxY, boundingBox.maxZ);
    }
}
