/*
 * Holds a 4x4 float matrix as sixteen public fields and offers in-place and into-target versions
 * of multiply, transpose, invert, scale and axis rotations, plus an in-place translate. Each plain
 * method passes this as the target of its Into counterpart. Most Into methods compute every new
 * element into locals before writing, so the target may be this or an operand. Translate, scale
 * and the rotations multiply a transform on the right, so it acts on a vector before the existing
 * matrix does when Vector4.transformInto applies the matrix to a column vector. Matrices move to
 * and from flat float arrays of sixteen in the same column-major order.
 */
package unnamed;

/**
 * A 4x4 Matrix
 */
public class Matrix4 {
    /**
     * Elements are named m<column><row> and stored column-major in arrays,
     * so element mCR sits at index C * 4 + R.
     */
    public float m00, m01, m02, m03;
    public float m10, m11, m12, m13;
    public float m20, m21, m22, m23;
    public float m30, m31, m32, m33;

    /**
     * Starts as the identity: ones on the diagonal m00, m11, m22, m33 and zeros elsewhere, the
     * same values setIdentity writes.
     */
    public Matrix4() {
        this.m00 = 1;
        this.m01 = 0;
        this.m02 = 0;
        this.m03 = 0;

        this.m10 = 0;
        this.m11 = 1;
        this.m12 = 0;
        this.m13 = 0;

        this.m20 = 0;
        this.m21 = 0;
        this.m22 = 1;
        this.m23 = 0;

        this.m30 = 0;
        this.m31 = 0;
        this.m32 = 0;
        this.m33 = 1;
    }

    /**
     * Copies all sixteen elements, so later changes to either matrix do not affect the other.
     */
    public Matrix4(Matrix4 copy) {
        this.m00 = copy.m00;
        this.m01 = copy.m01;
        this.m02 = copy.m02;
        this.m03 = copy.m03;

        this.m10 = copy.m10;
        this.m11 = copy.m11;
        this.m12 = copy.m12;
        this.m13 = copy.m13;

        this.m20 = copy.m20;
        this.m21 = copy.m21;
        this.m22 = copy.m22;
        this.m23 = copy.m23;

        this.m30 = copy.m30;
        this.m31 = copy.m31;
        this.m32 = copy.m32;
        this.m33 = copy.m33;
    }

    /**
     * Delegates to Vector4.transform, which overwrites the given vector with this matrix times it
     * and returns that same vector rather than a new one.
     */
    public Vector4 transform(Vector4 vector) {
        return vector.transform(this);
    }

     /**
      * Multiplies this matrix by the given one, storing the product in this matrix
      */
    public Matrix4 multiply(Matrix4 addMatrix) {
        // Passing this as the target works because multiplyInto reads both operands completely
        // before writing any element.
        return this.multiplyInto(addMatrix, this);
    }

    /**
     * Computes this times add, with this on the left: element mCR of the product is row R of this
     * (m0R, m1R, m2R, m3R) dotted with column C of add (add.mC0 to add.mC3). Applying the product
     * to a vector is the same as applying add first and then this. For example, with this a
     * translation by (5, 0, 0) and add a scale by 2, the point (1, 0, 0, 1) maps to (7, 0, 0, 1).
     */
    public Matrix4 multiplyInto(Matrix4 add, Matrix4 result) {
        float newMatrix00 = m00*add.m00 + m10*add.m01 + m20*add.m02 + m30*add.m03;
        float newMatrix01 = m01*add.m00 + m11*add.m01 + m21*add.m02 + m31*add.m03;
        float newMatrix02 = m02*add.m00 + m12*add.m01 + m22*add.m02 + m32*add.m03;
        float newMatrix03 = m03*add.m00 + m13*add.m01 + m23*add.m02 + m33*add.m03;

        float newMatrix10 = m00*add.m10 + m10*add.m11 + m20*add.m12 + m30*add.m13;
        float newMatrix11 = m01*add.m10 + m11*add.m11 + m21*add.m12 + m31*add.m13;
        float newMatrix12 = m02*add.m10 + m12*add.m11 + m22*add.m12 + m32*add.m13;
        float newMatrix13 = m03*add.m10 + m13*add.m11 + m23*add.m12 + m33*add.m13;

        float newMatrix20 = m00*add.m20 + m10*add.m21 + m20*add.m22 + m30*add.m23;
        float newMatrix21 = m01*add.m20 + m11*add.m21 + m21*add.m22 + m31*add.m23;
        float newMatrix22 = m02*add.m20 + m12*add.m21 + m22*add.m22 + m32*add.m23;
        float newMatrix23 = m03*add.m20 + m13*add.m21 + m23*add.m22 + m33*add.m23;

        float newMatrix30 = m00*add.m30 + m10*add.m31 + m20*add.m32 + m30*add.m33;
        float newMatrix31 = m01*add.m30 + m11*add.m31 + m21*add.m32 + m31*add.m33;
        float newMatrix32 = m02*add.m30 + m12*add.m31 + m22*add.m32 + m32*add.m33;
        float newMatrix33 = m03*add.m30 + m13*add.m31 + m23*add.m32 + m33*add.m33;

        // All sixteen products are held in locals until here, so result may be this or add without
        // an operand being overwritten mid-computation.
        result.m00 = newMatrix00;
        result.m01 = newMatrix01;
        result.m02 = newMatrix02;
        result.m03 = newMatrix03;

        result.m10 = newMatrix10;
        result.m11 = newMatrix11;
        result.m12 = newMatrix12;
        result.m13 = newMatrix13;

        result.m20 = newMatrix20;
        result.m21 = newMatrix21;
        result.m22 = newMatrix22;
        result.m23 = newMatrix23;

        result.m30 = newMatrix30;
        result.m31 = newMatrix31;
        result.m32 = newMatrix32;
        result.m33 = newMatrix33;

        return result;
    }

    /**
     * Works in place because transposeInto reads every element before writing any.
     */
    public Matrix4 transpose() {
        return this.transposeInto(this);
    }

    /**
     * Swaps each mCR with mRC while the diagonal keeps its values; for example, a translation
     * stored in m30, m31, m32 moves to m03, m13, m23.
     */
    public Matrix4 transposeInto(Matrix4 result) {
        // These locals shadow the fields, so every original value is captured before result,
        // possibly this, is written.
        float m00 = this.m00;
        float m10 = this.m10;
        float m20 = this.m20;
        float m30 = this.m30;
        float m01 = this.m01;
        float m11 = this.m11;
        float m21 = this.m21;
        float m31 = this.m31;
        float m02 = this.m02;
        float m12 = this.m12;
        float m22 = this.m22;
        float m32 = this.m32;
        float m03 = this.m03;
        float m13 = this.m13;
        float m23 = this.m23;
        float m33 = this.m33;

        result.m00 = m00;
        result.m01 = m10;
        result.m02 = m20;
        result.m03 = m30;
        result.m10 = m01;
        result.m11 = m11;
        result.m12 = m21;
        result.m13 = m31;
        result.m20 = m02;
        result.m21 = m12;
        result.m22 = m22;
        result.m23 = m32;
        result.m30 = m03;
        result.m31 = m13;
        result.m32 = m23;
        result.m33 = m33;

        return result;
    }

    /**
     * Replaces this matrix with its inverse by passing this as the target of invertInto.
     */
    public Matrix4 invert() {
        return this.invertInto(this);
    }

    public Matrix4 invertInto(Matrix4 result) {
        // s0 to s5 are 2x2 determinants taken from columns 0 and 1, c0 to c5 those from columns 2
        // and 3; pairing them gives the full determinant by Laplace expansion and the cofactors
        // below. For the identity, s0 = 1 and c5 = 1 while the rest are 0, so the determinant is 1
        // and the new m00 is m11*c5 = 1.
        float s0 = m00*m11 - m01*m10;
        float s1 = m00*m12 - m02*m10;
        float s2 = m00*m13 - m03*m10;
        float s3 = m01*m12 - m02*m11;
        float s4 = m01*m13 - m03*m11;
        float s5 = m02*m13 - m03*m12;
        float c0 = m20*m31 - m21*m30;
        float c1 = m20*m32 - m22*m30;
        float c2 = m20*m33 - m23*m30;
        float c3 = m21*m32 - m22*m31;
        float c4 = m21*m33 - m23*m31;
        float c5 = m22*m33 - m23*m32;
        float determinant = s0*c5 - s1*c4 + s2*c3 + s3*c2 - s4*c1 + s5*c0;
        // With a determinant of zero, float division gives an infinite reciprocal instead of an
        // exception, so the result fills with infinities or NaN; the matrix must be invertible for
        // a finite result.
        float determinantRecip = 1f / determinant;

        // The locals shadow the fields, so originals are read through an explicit this, and
        // nothing is copied into result until all sixteen are computed.
        float m00 = (this.m11*c5 - this.m12*c4 + this.m13*c3) * determinantRecip;
        float m01 = (-this.m01*c5 + this.m02*c4 - this.m03*c3) * determinantRecip;
        float m02 = (this.m31*s5 - this.m32*s4 + this.m33*s3) * determinantRecip;
        float m03 = (-this.m21*s5 + this.m22*s4 - this.m23*s3) * determinantRecip;

        float m10 = (-this.m10*c5 + this.m12*c2 - this.m13*c1) * determinantRecip;
        float m11 = (this.m00*c5 - this.m02*c2 + this.m03*c1) * determinantRecip;
        float m12 = (-this.m30*s5 + this.m32*s2 - this.m33*s1) * determinantRecip;
        float m13 = (this.m20*s5 - this.m22*s2 + this.m23*s1) * determinantRecip;

        float m20 = (this.m10*c4 - this.m11*c2 + this.m13*c0) * determinantRecip;
        float m21 = (-this.m00*c4 + this.m01*c2 - this.m03*c0) * determinantRecip;
        float m22 = (this.m30*s4 - this.m31*s2 + this.m33*s0) * determinantRecip;
        float m23 = (-this.m20*s4 + this.m21*s2 - this.m23*s0) * determinantRecip;

        float m30 = (-this.m10*c3 + this.m11*c1 - this.m12*c0) * determinantRecip;
        float m31 = (this.m00*c3 - this.m01*c1 + this.m02*c0) * determinantRecip;
        float m32 = (-this.m30*s3 + this.m31*s1 - this.m32*s0) * determinantRecip;
        float m33 = (this.m20*s3 - this.m21*s1 + this.m22*s0) * determinantRecip;

        result.m00 = m00;
        result.m01 = m01;
        result.m02 = m02;
        result.m03 = m03;
        result.m10 = m10;
        result.m11 = m11;
        result.m12 = m12;
        result.m13 = m13;
        result.m20 = m20;
        result.m21 = m21;
        result.m22 = m22;
        result.m23 = m23;
        result.m30 = m30;
        result.m31 = m31;
        result.m32 = m32;
        result.m33 = m33;

        return result;
    }

    /**
     * Loads from the start of the array through fromArrayAt.
     */
    public Matrix4 fromArray(float[] array) {
        return this.fromArrayAt(array, (int) (0));
    }

    /**
     * Reads sixteen consecutive floats from position in column-major order, four per column with
     * m00 to m03 first. The array needs at least position + 16 elements; otherwise an
     * ArrayIndexOutOfBoundsException is thrown after the earlier fields have already been
     * overwritten.
     */
    public Matrix4 fromArrayAt(float[] array, int position) {
        this.m00 = array[position];
        this.m01 = array[position + (int) (0x1)];
        this.m02 = array[position + (int) (0x2)];
        this.m03 = array[position + (int) (0x3)];

        this.m10 = array[position + (int) (0x4)];
        this.m11 = array[position + (int) (0x5)];
        this.m12 = array[position + (int) (0x6)];
        this.m13 = array[position + (int) (0x7)];

        this.m20 = array[position + (int) (0x8)];
        this.m21 = array[position + (int) (0x9)];
        this.m22 = array[position + (int) (0xA)];
        this.m23 = array[position + (int) (0xB)];

        this.m30 = array[position + (int) (0xC)];
        this.m31 = array[position + (int) (0xD)];
        this.m32 = array[position + (int) (0xE)];
        this.m33 = array[position + (int) (0xF)];

        return this;
    }

    /**
     * Writes from index 0 and returns the same array the caller passed.
     */
    public float[] toArray(float[] array) {
        return this.toArrayAt(array, (int) (0));
    }

    /**
     * Writes in the same column-major order that fromArrayAt reads, so a round trip at the same
     * position restores the matrix. Indices position through position + 15 must exist; a short
     * array throws after the earlier slots are written.
     */
    public float[] toArrayAt(float[] array, int position) {
        array[position] = this.m00;
        array[position + (int) (0x1)] = this.m01;
        array[position + (int) (0x2)] = this.m02;
        array[position + (int) (0x3)] = this.m03;

        array[position + (int) (0x4)] = this.m10;
        array[position + (int) (0x5)] = this.m11;
        array[position + (int) (0x6)] = this.m12;
        array[position + (int) (0x7)] = this.m13;

        array[position + (int) (0x8)] = this.m20;
        array[position + (int) (0x9)] = this.m21;
        array[position + (int) (0xA)] = this.m22;
        array[position + (int) (0xB)] = this.m23;

        array[position + (int) (0xC)] = this.m30;
        array[position + (int) (0xD)] = this.m31;
        array[position + (int) (0xE)] = this.m32;
        array[position + (int) (0xF)] = this.m33;

        return array;
    }

    /**
     * Copies every element from matrix and returns this for chaining; passing this itself leaves
     * it unchanged.
     */
    public Matrix4 set(Matrix4 matrix) {
        this.m00 = matrix.m00;
        this.m01 = matrix.m01;
        this.m02 = matrix.m02;
        this.m03 = matrix.m03;

        this.m10 = matrix.m10;
        this.m11 = matrix.m11;
        this.m12 = matrix.m12;
        this.m13 = matrix.m13;

        this.m20 = matrix.m20;
        this.m21 = matrix.m21;
        this.m22 = matrix.m22;
        this.m23 = matrix.m23;

        this.m30 = matrix.m30;
        this.m31 = matrix.m31;
        this.m32 = matrix.m32;
        this.m33 = matrix.m33;

        return this;
    }

    /**
     * Unlike most mutators here this returns nothing, so it cannot be chained.
     */
    public void setIdentity() {
        this.m00 = 1;
        this.m01 = 0;
        this.m02 = 0;
        this.m03 = 0;

        this.m10 = 0;
        this.m11 = 1;
        this.m12 = 0;
        this.m13 = 0;

        this.m20 = 0;
        this.m21 = 0;
        this.m22 = 1;
        this.m23 = 0;

        this.m30 = 0;
        this.m31 = 0;
        this.m32 = 0;
        this.m33 = 1;
    }

    /**
     * Multiplies on the right by a translation: column 3 becomes this times (x, y, z, 1) and
     * columns 0 to 2 are untouched. On the identity, translate(2, 3, 4) gives m30 = 2, m31 = 3,
     * m32 = 4 with m33 still 1; on a matrix already scaled by 2 the same call stores 4, 6, 8,
     * since the offset passes through the existing transform.
     */
    public Matrix4 translate(float x, float y, float z) {
        m30 += m00*x + m10*y + m20*z;
        m31 += m01*x + m11*y + m21*z;
        m32 += m02*x + m12*y + m22*z;
        m33 += m03*x + m13*y + m23*z;

        return this;
    }

    public Matrix4 scale(float x, float y, float z) {
        return this.scaleInto(x, y, z, this);
    }

    /**
     * Multiplies on the right by diag(x, y, z, 1), scaling columns 0, 1 and 2 and copying column
     * 3. Each result element depends only on the matching element of this, so result may be this
     * without buffering. On the identity, scale(2, 3, 4) leaves m00 = 2, m11 = 3, m22 = 4.
     */
    public Matrix4 scaleInto(float x, float y, float z, Matrix4 result) {
        result.m00 = m00 * x;
        result.m01 = m01 * x;
        result.m02 = m02 * x;
        result.m03 = m03 * x;

        result.m10 = m10 * y;
        result.m11 = m11 * y;
        result.m12 = m12 * y;
        result.m13 = m13 * y;

        result.m20 = m20 * z;
        result.m21 = m21 * z;
        result.m22 = m22 * z;
        result.m23 = m23 * z;

        result.m30 = m30;
        result.m31 = m31;
        result.m32 = m32;
        result.m33 = m33;

        return result;
    }

    /**
     * Rotates in place about the X axis through rotateXInto.
     */
    public Matrix4 rotateX(float angSin) {
        return this.rotateXInto(angSin, this);
    }

    /**
     * Multiplies on the right by a rotation about X: columns 1 and 2 are recombined from cosine
     * and sine, while columns 0 and 3 are copied.
     */
    public Matrix4 rotateXInto(float angle, Matrix4 result) {
        // Use exact cos/sin values at quarter turns to avoid precision errors
        float s = 0, c = 0;
        // Three pairs of specific angle values get fixed sine and cosine. The first branch assigns
        // only c and leaves s at 0, the second sets s = 1 with c left 0, and the third assigns
        // only s. Any angle not equal bit for bit to one of these falls through to Math.cos and
        // Math.sin.
        if (angle == (1.4285715f * 2.1991148f) || angle == (0.42857143f * -7.330383f)) {
            c = -0.625f * 1.6f;
        } else if (angle == (6.7f * 0.23444723f) || angle == (-6.4926248f * 0.7258065f)) {
            s = 1;
        } else if (angle == (0.85714287f * -1.8325957f) || angle == (2.3142858f * 2.0362175f)) {
            s = 1.5121951f * -0.66129035f;
        } else {
            // Math works in double, so both results are cast back to float.
            c = (float)Math.cos(angle);
            s = (float)Math.sin(angle);
        }

        // With c = 0 and s = 1 the new column 1 is the old column 2, and the new column 2 is the
        // negated old column 1.
        float m10 = this.m10*c + this.m20*s;
        float m11 = this.m11*c + this.m21*s;
        float m12 = this.m12*c + this.m22*s;
        float m13 = this.m13*c + this.m23*s;
        float m20 = -this.m10*s + this.m20*c;
        float m21 = -this.m11*s + this.m21*c;
        float m22 = -this.m12*s + this.m22*c;
        float m23 = -this.m13*s + this.m23*c;

        // Writes begin only after all eight new elements are in locals, so result may be this.
        result.m20 = m20;
        result.m21 = m21;
        result.m22 = m22;
        result.m23 = m23;

        result.m10 = m10;
        result.m11 = m11;
        result.m12 = m12;
        result.m13 = m13;

        // No locals carry these names, so they copy this matrix's own columns 0 and 3.
        result.m00 = m00;
        result.m01 = m01;
        result.m02 = m02;
        result.m03 = m03;

        result.m30 = m30;
        result.m31 = m31;
        result.m32 = m32;
        result.m33 = m33;

        return result;
    }

    /**
     * Returns nothing, unlike rotateX and rotateY, so calls cannot be chained.
     */
    public void rotateZ(float angSin) {
        this.rotateZInto(angSin, this);
    }

    /**
     * Multiplies on the right by a rotation about Z: columns 0 and 1 are recombined, while columns
     * 2 and 3 are copied from this.
     */
    public void rotateZInto(float angle, Matrix4 result) {
        // Use exact cos/sin values at quarter turns to avoid precision errors
        float s = 0, c = 0;
        // Uses the same three kinds of fixed branches as rotateXInto, each matched by exact float
        // equality; other angles use Math.cos and Math.sin.
        if (angle == (1.015625f * 3.0932605f) || angle == (0.0625f * -50.265484f)) {
            c = 1.3076923f * -0.7647059f;
        } else if (angle == (1.4146341f * 1.1103905f) || angle == (1.1639345f * -4.048672f)) {
            s = 1;
        } else if (angle == (3.764706f * -0.4172428f) || angle == (3.12f * 1.5103811f)) {
            s = -1.2835821f * 0.7790698f;
        } else {
            c = (float)Math.cos(angle);
            s = (float)Math.sin(angle);
        }

        // New column 0 is c times column 0 plus s times column 1, and new column 1 is c times
        // column 1 minus s times column 0; with c = 1 and s = 0 both stay unchanged.
        float m00 = this.m00*c + this.m10*s;
        float m01 = this.m01*c + this.m11*s;
        float m02 = this.m02*c + this.m12*s;
        float m03 = this.m03*c + this.m13*s;
        float m10 = -this.m00*s + this.m10*c;
        float m11 = -this.m01*s + this.m11*c;
        float m12 = -this.m02*s + this.m12*c;
        float m13 = -this.m03*s + this.m13*c;

        result.m00 = m00;
        result.m01 = m01;
        result.m02 = m02;
        result.m03 = m03;

        result.m10 = m10;
        result.m11 = m11;
        result.m12 = m12;
        result.m13 = m13;

        // No locals exist for columns 2 and 3, so these copy this matrix's fields into result.
        result.m20 = m20;
        result.m21 = m21;
        result.m22 = m22;
        result.m23 = m23;

        result.m30 = m30;
        result.m31 = m31;
        result.m32 = m32;
        result.m33 = m33;
    }

    /**
     * Rotates in place about the Y axis through rotateYInto.
     */
    public Matrix4 rotateY(float angSin) {
        return this.rotateYInto(angSin, this);
    }

    /**
     * Multiplies on the right by a rotation about Y: columns 0 and 2 are recombined, while columns
     * 1 and 3 are copied from this.
     */
    public Matrix4 rotateYInto(float angle, Matrix4 result) {
        // Use exact cos/sin values at quarter turns to avoid precision errors
        float s = 0, c = 0;
        // Fixed sine and cosine for three pairs of exact angle values, assigned as in rotateXInto;
        // any other angle uses Math.cos and Math.sin.
        if (angle == (1.1298702f * 2.78049f) || angle == (-1.4350486f * 2.1891892f)) {
            c = -4.8125f * 0.20779221f;
        } else if (angle == (6.071429f * 0.25871938f) || angle == (-0.3926991f * 12.0f)) {
            s = 1;
        } else if (angle == (-1.8699957f * 0.84f) || angle == (3.040251f * 1.55f)) {
            s = -2.5238097f * 0.3962264f;
        } else {
            c = (float)Math.cos(angle);
            s = (float)Math.sin(angle);
        }

        // The sign sits opposite to rotateX: column 0 takes minus s times column 2, and column 2
        // takes plus s times column 0. With c = 0 and s = 1, the new column 0 is the negated old
        // column 2 and the new column 2 is the old column 0.
        float m00 = this.m00*c + this.m20*-s;
        float m01 = this.m01*c + this.m21*-s;
        float m02 = this.m02*c + this.m22*-s;
        float m03 = this.m03*c + this.m23*-s;
        float m20 = this.m00*s + this.m20*c;
        float m21 = this.m01*s + this.m21*c;
        float m22 = this.m02*s + this.m22*c;
        float m23 = this.m03*s + this.m23*c;

        result.m00 = m00;
        result.m01 = m01;
        result.m02 = m02;
        result.m03 = m03;

        // Column 1 has no local here, so this copies this matrix's own values.
        result.m10 = m10;
        result.m11 = m11;
        result.m12 = m12;
        result.m13 = m13;

        result.m20 = m20;
        result.m21 = m21;
        result.m22 = m22;
        result.m23 = m23;

        result.m30 = m30;
        result.m31 = m31;
        result.m32 = m32;
        result.m33 = m33;

        return result;
    }
}
