package unnamed;

import com.google.common.collect.Maps;

import java.util.Map;

import org.lwjgl.util.vector.Matrix4f;
import org.lwjgl.util.vector.Vector3f;
import org.lwjgl.util.vector.Vector4f;

/**
 * A whole-model rotation in quarter turns, as a block state variant gives it: first x degrees about
 * the x axis, then y degrees about the y axis (y = 90 turns north to east). It turns the faces'
 * directions and tells where a face's vertex ends up in the corner order of the turned face.
 */
public enum TintedFace implements Transformer {
    X0_Y0(0, 0),
    X0_Y90(0, 90),
    X0_Y180(0, 180),
    X0_Y270(0, 270),
    X90_Y0(90, 0),
    X90_Y90(90, 90),
    X90_Y180(90, 180),
    X90_Y270(90, 270),
    X180_Y0(180, 0),
    X180_Y90(180, 90),
    X180_Y180(180, 180),
    X180_Y270(180, 270),
    X270_Y0(270, 0),
    X270_Y90(270, 90),
    X270_Y180(270, 180),
    X270_Y270(270, 270);

    private static final Map<Integer, TintedFace> BY_KEY = Maps.newHashMap();
    private final int key;
    private final Matrix4f matrix;
    private final Direction[] turnedFaces = new Direction[6];
    /** [face index][vertex index] -> vertex index on the turned face. */
    private final int[][] turnedVertices = new int[6][4];

    TintedFace(int x, int y) {
        this.key = keyOf(x, y);
        this.matrix = new Matrix4f();
        Matrix4f turnX = new Matrix4f();
        turnX.rotate((float) Math.toRadians(-x), new Vector3f(1.0F, 0.0F, 0.0F));
        Matrix4f turnY = new Matrix4f();
        turnY.rotate((float) Math.toRadians(-y), new Vector3f(0.0F, 1.0F, 0.0F));
        Matrix4f.mul(turnY, turnX, this.matrix);

        for (Direction face : Direction.values()) {
            NormalVector normal = face.getNormal();
            Vector3f turned = this.turn(new Vector3f(normal.getX(), normal.getY(), normal.getZ()));
            this.turnedFaces[face.getIndex()] = nearestFace(turned);
        }

        // Corner positions on the unit box, turned about its centre, matched to the corners of the
        // turned face.
        float[] box = new float[6];
        box[BoundsIndex.MIN_X] = 0.0F;
        box[BoundsIndex.MIN_Y] = 0.0F;
        box[BoundsIndex.MIN_Z] = 0.0F;
        box[BoundsIndex.MAX_X] = 1.0F;
        box[BoundsIndex.MAX_Y] = 1.0F;
        box[BoundsIndex.MAX_Z] = 1.0F;

        for (Direction face : Direction.values()) {
            FaceVertices corners = FaceVertices.forFace(face);
            FaceVertices turnedCorners = FaceVertices.forFace(this.turnedFaces[face.getIndex()]);

            for (int vertex = 0; vertex < 4; ++vertex) {
                CornerIndex corner = corners.getCorner(vertex);
                Vector3f position = this.turn(new Vector3f(box[corner.xIndex] - 0.5F, box[corner.yIndex] - 0.5F, box[corner.zIndex] - 0.5F));
                int match = vertex;

                for (int other = 0; other < 4; ++other) {
                    CornerIndex candidate = turnedCorners.getCorner(other);
                    if (Math.abs(box[candidate.xIndex] - 0.5F - position.x) < 1.0E-4F && Math.abs(box[candidate.yIndex] - 0.5F - position.y) < 1.0E-4F && Math.abs(box[candidate.zIndex] - 0.5F - position.z) < 1.0E-4F) {
                        match = other;
                        break;
                    }
                }

                this.turnedVertices[face.getIndex()][vertex] = match;
            }
        }
    }

    private static int keyOf(int x, int y) {
        return x * 360 + y;
    }

    private Vector3f turn(Vector3f vector) {
        Vector4f result = Matrix4f.transform(this.matrix, new Vector4f(vector.x, vector.y, vector.z, 0.0F), null);
        return new Vector3f(result.x, result.y, result.z);
    }

    private static Direction nearestFace(Vector3f vector) {
        Direction best = Direction.UP;
        float bestDot = -Float.MAX_VALUE;

        for (Direction face : Direction.values()) {
            NormalVector normal = face.getNormal();
            float dot = vector.x * normal.getX() + vector.y * normal.getY() + vector.z * normal.getZ();
            if (dot > bestDot) {
                bestDot = dot;
                best = face;
            }
        }

        return best;
    }

    /**
     * The rotation as a matrix (a copy), for turning vertex positions about the block centre.
     */
    public Matrix4f getTransform() {
        return new Matrix4f(this.matrix);
    }

    public javax.vecmath.Matrix4f getMatrix() {
        Matrix4f m = this.matrix;
        return new javax.vecmath.Matrix4f(m.m00, m.m10, m.m20, m.m30, m.m01, m.m11, m.m21, m.m31, m.m02, m.m12, m.m22, m.m32, m.m03, m.m13, m.m23, m.m33);
    }

    public Direction transform(Direction direction) {
        return this.turnedFaces[direction.getIndex()];
    }

    public int applyToIndex(Direction direction, int index) {
        return this.turnedVertices[direction.getIndex()][index];
    }

    /**
     * The rotation for x and y in degrees, or null when either is not 0, 90, 180 or 270.
     */
    public static TintedFace fromRotation(int x, int y) {
        return BY_KEY.get(keyOf(x, y));
    }

    static {
        for (TintedFace rotation : values()) {
            BY_KEY.put(rotation.key, rotation);
        }
    }
}
