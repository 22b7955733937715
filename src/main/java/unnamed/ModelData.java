/*
 * Holds the parsed model lists and maps, and links each layer to its sequence by name at
 * construction.
 */
package unnamed;

import java.util.List;
import java.util.Map;

public class ModelData {
    public List<Vertex> vertices;
    public List<Vector2> uvs;
    public List<Vector3> normals;
    public Map<String, NodeGroup> bones;
    public Map<String, Skeleton> sequences;
    public List<Layer2> layers;

    /**
     * Empties the vertex, UV, normal and layer lists but keeps bone groups and sequences.
     */
    public void clearBuffers() {
        this.vertices.clear();
        this.uvs.clear();
        this.normals.clear();
        this.layers.clear();
    }

    public ModelData(List<Vertex> verticies, List<Vector2> uvs, List<Vector3> normals, List<Layer2> faces, Map<String, NodeGroup> bones, Map<String, Skeleton> sequences) {
        this.vertices = verticies;
        this.uvs = uvs;
        this.normals = normals;
        this.layers = faces;
        this.bones = bones;
        this.sequences = sequences;
        // A layer with no sequence name or an unknown one gets a null sequence, and fillVertex
        // needs it non-null for any layer whose vertices carry weights.
        for (Layer2 layer : this.layers) {
            layer.sequence = this.sequences.get(layer.sequenceName);
        }
    }
}
