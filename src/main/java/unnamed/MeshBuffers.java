/*
 * Flat per-corner buffers for one layer: four floats per position, four weight and four bone-index
 * slots per corner, three per normal and two per UV; page is that layer.
 */
package unnamed;

public class MeshBuffers {
    public int[] indices;
    public float[] uvs;
    public float[] normals;
    public float[] positions;
    public float[] weights;
    public int[] boneIndices;
    public Layer2 page;

    public MeshBuffers(float[] positions, float[] uvs, float[] normals, float[] weights, int[] boneIndices, int[] indices, Layer2 page) {
        this.positions = positions;
        this.uvs = uvs;
        this.normals = normals;
        this.weights = weights;
        this.boneIndices = boneIndices;
        this.indices = indices;
        this.page = page;
    }
}
