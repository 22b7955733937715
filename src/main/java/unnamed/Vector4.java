/*
 * Holds a four-component float vector whose methods change it in place and return it for chaining;
 * transformInto multiplies a Matrix4 by it as a column vector.
 */
package unnamed;

public class Vector4 {
    public float x;
    public float y;
    public float z;
    /**
     * Defaults to 1, so the no-argument constructor gives the point (0, 0, 0, 1), which a Matrix4
     * translation column moves.
     */
    public float w = 1;

    public Vector4() {

    }

    public Vector4(float x, float y, float z, float w) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.w = w;
    }

    public Vector4 set(float x, float y, float z, float w) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.w = w;
        return this;
    }

    /**
     * Adds w as well, so summing two points with w = 1 gives w = 2.
     */
    public Vector4 add(Vector4 addVec) {
        this.x += addVec.x;
        this.y += addVec.y;
        this.z += addVec.z;
        this.w += addVec.w;
        return this;
    }

    /**
     * Scales w too: scale(2) on (1, 2, 3, 1) gives (2, 4, 6, 2).
     */
    public Vector4 scale(float scale) {
        this.x *= scale;
        this.y *= scale;
        this.z *= scale;
        this.w *= scale;
        return this;
    }

    public Vector4 transform(Matrix4 matrix) {
        return this.transformInto(matrix, this);
    }

    /**
     * Each output component is a matrix row dotted with (x, y, z, w). All four arguments are
     * evaluated before set runs, so result may be this. A matrix translated by (2, 3, 4) maps (1,
     * 1, 1, 1) to (3, 4, 5, 1).
     */
    public Vector4 transformInto(Matrix4 matrix, Vector4 result) {
        result.set(
                matrix.m00*this.x + matrix.m10*this.y + matrix.m20*this.z + matrix.m30 * this.w,
                matrix.m01*this.x + matrix.m11*this.y + matrix.m21*this.z + matrix.m31 * this.w,
                matrix.m02*this.x + matrix.m12*this.y + matrix.m22*this.z + matrix.m32 * this.w,
                matrix.m03*this.x + matrix.m13*this.y + matrix.m23*this.z + matrix.m33 * this.w
        );
        return result;
    }
}
