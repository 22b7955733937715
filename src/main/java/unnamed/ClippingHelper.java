/*
 * Builds a view frustum from the current OpenGL projection and model-view matrices so boxes can be
 * tested against it. init reads both matrices into direct buffers and copies them into the
 * inherited arrays. It multiplies them into clipMatrix, derives six planes from that product, and
 * normalizes each plane so the inherited box test works with true distances. getInstance re-runs
 * init on one shared instance on every call, so each caller gets planes that match the GL state at
 * the moment of the call.
 */
package unnamed;

import java.nio.FloatBuffer;

public class ClippingHelper extends Frustum {

    /**
     * Shared by every getInstance call; each call overwrites its planes and matrices, so earlier
     * holders of the returned Frustum see the newest data too.
     */
    private static final ClippingHelper INSTANCE = new ClippingHelper();

    private final FloatBuffer scratchBuffer;
    private final FloatBuffer modelViewBuffer;
    /**
     * Each buffer holds exactly one 4x4 matrix of 16 floats, matching the inherited 16-element
     * arrays it is copied into.
     */
    private final FloatBuffer projectionBuffer = BufferUtil.createFloatBuffer(16);

    /**
     * Normalizes a plane to make calculating distance easy.
     */
    private void normalizePlane(float[] plane) {
        // Divides all four coefficients by the length of the normal (a, b, c), so a*x+b*y+c*z+d
        // gives the signed distance in world units. A zero-length normal makes every coefficient
        // non-finite.
        float mag = MathHelper.sqrt(plane[0] * plane[0] + plane[1] * plane[1] + plane[2] * plane[2]);

        plane[0] /= mag;
        plane[1] /= mag;
        plane[2] /= mag;
        plane[3] /= mag;
    }

    public ClippingHelper() {
        modelViewBuffer = BufferUtil.createFloatBuffer(16);
        scratchBuffer = BufferUtil.createFloatBuffer(16);
    }

    public void init() {
        // Clearing resets position to 0 and limit to 16, so getFloat writes from the start of each
        // buffer on every init, not after the last call's data.
        projectionBuffer.clear();
        modelViewBuffer.clear();
        scratchBuffer.clear();

        GlStateManager.getFloat(2983 /* GL_PROJECTION_MATRIX */, projectionBuffer);
        GlStateManager.getFloat(2982 /* GL_MODELVIEW_MATRIX */, modelViewBuffer);

        float[] modelView = this.modelViewMatrix;
        float[] projection = this.projectionMatrix;

        // flip moves the limit to the current position and rewinds to 0; limit(16) then fixes the
        // readable range at 16, so the bulk get fills the whole 16-element array.
        projectionBuffer.flip().limit(16);
        projectionBuffer.get(modelView);

        modelViewBuffer.flip().limit(16);
        modelViewBuffer.get(projection);

        // Multiply the two matrices.
        final float clip[] = this.clipMatrix;
        // Each entry follows clip[4r+c] = sum over k of projection[4r+k] * modelView[4k+c]. For
        // example, clip[1] uses row 0 of projection and column 1 of modelView.
        clip[0] = (projection[0] * modelView[0]) + (projection[1] * modelView[4]) + (projection[2] * modelView[8]) + (projection[3] * modelView[12]);
        clip[1] = (projection[0] * modelView[1]) + (projection[1] * modelView[5]) + (projection[2] * modelView[9]) + (projection[3] * modelView[13]);
        clip[2] = (projection[0] * modelView[2]) + (projection[1] * modelView[6]) + (projection[2] * modelView[10]) + (projection[3] * modelView[14]);
        clip[3] = (projection[0] * modelView[3]) + (projection[1] * modelView[7]) + (projection[2] * modelView[11]) + (projection[3] * modelView[15]);
        clip[4] = (projection[4] * modelView[0]) + (projection[5] * modelView[4]) + (projection[6] * modelView[8]) + (projection[7] * modelView[12]);
        clip[5] = (projection[4] * modelView[1]) + (projection[5] * modelView[5]) + (projection[6] * modelView[9]) + (projection[7] * modelView[13]);
        clip[6] = (projection[4] * modelView[2]) + (projection[5] * modelView[6]) + (projection[6] * modelView[10]) + (projection[7] * modelView[14]);
        clip[7] = (projection[4] * modelView[3]) + (projection[5] * modelView[7]) + (projection[6] * modelView[11]) + (projection[7] * modelView[15]);
        clip[8] = (projection[8] * modelView[0]) + (projection[9] * modelView[4]) + (projection[10] * modelView[8]) + (projection[11] * modelView[12]);
        clip[9] = (projection[8] * modelView[1]) + (projection[9] * modelView[5]) + (projection[10] * modelView[9]) + (projection[11] * modelView[13]);
        clip[10] = (projection[8] * modelView[2]) + (projection[9] * modelView[6]) + (projection[10] * modelView[10]) + (projection[11] * modelView[14]);
        clip[11] = (projection[8] * modelView[3]) + (projection[9] * modelView[7]) + (projection[10] * modelView[11]) + (projection[11] * modelView[15]);
        clip[12] = (projection[12] * modelView[0]) + (projection[13] * modelView[4]) + (projection[14] * modelView[8]) + (projection[15] * modelView[12]);
        clip[13] = (projection[12] * modelView[1]) + (projection[13] * modelView[5]) + (projection[14] * modelView[9]) + (projection[15] * modelView[13]);
        clip[14] = (projection[12] * modelView[2]) + (projection[13] * modelView[6]) + (projection[14] * modelView[10]) + (projection[15] * modelView[14]);
        clip[15] = (projection[12] * modelView[3]) + (projection[13] * modelView[7]) + (projection[14] * modelView[11]) + (projection[15] * modelView[15]);

        // Extract the frustum's right clipping plane, normalize it, and store it.
        float[] plane = planes[0];
        // Component j of each plane combines clip[4j+3] with plus or minus clip[4j+n], where n is
        // 0 for the first pair of planes, 1 for the second and 2 for the last. Only the sign and n
        // change from block to block.
        plane[0] = clip[3] - clip[0];
        plane[1] = clip[7] - clip[4];
        plane[2] = clip[11] - clip[8];
        plane[3] = clip[15] - clip[12];
        normalizePlane(plane);

        // Extract the frustum's left clipping plane, normalize it, and store it.
        plane = planes[1];
        plane[0] = clip[3] + clip[0];
        plane[1] = clip[7] + clip[4];
        plane[2] = clip[11] + clip[8];
        plane[3] = clip[15] + clip[12];
        normalizePlane(plane);

        // Extract the frustum's bottom clipping plane, normalize it, and store it.
        plane = planes[2];
        plane[0] = clip[3] + clip[1];
        plane[1] = clip[7] + clip[5];
        plane[2] = clip[11] + clip[9];
        plane[3] = clip[15] + clip[13];
        normalizePlane(plane);

        // Extract the frustum's top clipping plane, normalize it, and store it.
        plane = planes[3];
        plane[0] = clip[3] - clip[1];
        plane[1] = clip[7] - clip[5];
        plane[2] = clip[11] - clip[9];
        plane[3] = clip[15] - clip[13];
        normalizePlane(plane);

        // Extract the frustum's far clipping plane, normalize it, and store it.
        plane = planes[4];
        plane[0] = clip[3] - clip[2];
        plane[1] = clip[7] - clip[6];
        plane[2] = clip[11] - clip[10];
        plane[3] = clip[15] - clip[14];
        normalizePlane(plane);

        // Extract the frustum's near clipping plane, normalize it, and store it.
        plane = planes[5];
        plane[0] = clip[3] + clip[2];
        plane[1] = clip[7] + clip[6];
        plane[2] = clip[11] + clip[10];
        plane[3] = clip[15] + clip[14];
        normalizePlane(plane);
    }

    /**
     * Re-reads the GL matrices before returning, so a GL context with the wanted matrices must be
     * current when this is called.
     */
    public static Frustum getInstance() {
        INSTANCE.init();
        return INSTANCE;
    }
}
