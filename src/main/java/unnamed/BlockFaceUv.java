/*
 * Stores a face's UV rectangle as four floats plus a rotation in degrees. Each of the four quad
 * vertices is mapped to a corner of that rectangle after shifting by rotation/90 steps.
 */
package unnamed;

public class BlockFaceUv {
    public float[] uvs;
    public final int rotation;

    /**
     * Only fills uvs when none were parsed, so explicit values win over derived ones.
     */
    public void setUvs(float[] uvs) {
        this.uvs = this.uvs == null ? uvs : this.uvs;
    }

    public int inverseRotateIndex(int vertexIndex) {
        return (vertexIndex + (4 - this.rotation / 90)) % 4;
    }

    /**
     * With rotation 90, vertex 0 maps to corner 1, which gives U from uvs[0] and V from uvs[3].
     */
    private int rotateIndex(int vertexIndex) {
        return (vertexIndex + this.rotation / 90) % 4;
    }

    public float getU(int vertexIndex) {
        if (this.uvs == null) {
            throw new NullPointerException(ModelStrings.strings[2639 & 21003]);
        }
        int rotIndex = rotateIndex(vertexIndex);
        return rotIndex == 0 || rotIndex == 1 ? this.uvs[0] : this.uvs[2];
    }

    public float getV(int vertexIndex) {
        if (this.uvs == null) {
            throw new NullPointerException(ModelStrings.strings[527 & 11931]);
        }
        int rotIndex = rotateIndex(vertexIndex);
        return rotIndex == 0 || rotIndex == 3 ? this.uvs[1] : this.uvs[3];
    }

    public BlockFaceUv(float[] uvs, int rotation) {
        this.uvs = uvs;
        this.rotation = rotation;
    }
}
