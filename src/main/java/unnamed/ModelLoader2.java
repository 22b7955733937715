/*
 * Parses a line-based text model into ModelData and flattens it into per-layer render buffers.
 * load splits each line, dispatches on the first token, and keeps cursors to the current layer,
 * vertex, sequence, bone group, timeline and track, so a record that extends one of these must
 * come after the record that opens it. ModelData then links each layer to its sequence by name,
 * which buildMeshes relies on because fillVertex resolves every weighted bone through that
 * sequence. buildMeshes writes one slot per triangle corner and does not share vertices between
 * corners.
 */
package unnamed;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.ArrayUtils;

public class ModelLoader2 {
    /**
     * Writes corner i into the flat arrays at a stride of 4 for positions, weights and bone
     * indexes, 2 for UVs and 3 for normals, so corner 7 fills positions 28 to 31. It also appends
     * i to the index list, so the indices just count 0, 1, 2 in corner order. Any component whose
     * VertexRef index is -1 keeps its prefilled value.
     */
    private static void fillVertex(int i, VertexRef vertexRef, Layer2 layer, ModelData data, List<Integer> index, float[] positions, float[] uvs, float[] normals, float[] weights, int[] bonesIndexes) {
        index.add(i);
        if (vertexRef.positionIndex >= 0) {
            Vertex vertex = data.vertices.get(vertexRef.positionIndex);
            positions[i * 4] = vertex.x;
            positions[i * 4 + 1] = vertex.y;
            positions[i * 4 + 2] = vertex.z;
            // w is fixed at 1 for a point.
            positions[i * 4 + 3] = 1.0f;
            if (layer != null) {
                // at most four bone influences per vertex
                for (int I = 0; I < Math.min(vertex.boneWeights.size(), 4); I++) {
                    BoneWeight boneWeight = vertex.boneWeights.get(I);
                    // The bone name must exist in the layer's linked sequence, and its sortOrder
                    // becomes the stored bone index.
                    Bone bone = layer.sequence.bones.get(boneWeight.name);
                    weights[i * 4 + I] = boneWeight.weight;
                    bonesIndexes[i * 4 + I] = bone.sortOrder;
                }
            }
        }
        if (vertexRef.uvIndex >= 0) {
            Vector2 texCoord = data.uvs.get(vertexRef.uvIndex);
            uvs[i * 2] = texCoord.x;
            // V is flipped, so 0.25 in the file is stored as 0.75.
            uvs[i * 2 + 1] = (1.0f - texCoord.y);
        }
        if (vertexRef.normalIndex >= 0) {
            Vector3 normal = data.normals.get(vertexRef.normalIndex);
            normals[i * 3] = normal.x;
            normals[i * 3 + 1] = normal.y;
            normals[i * 3 + 2] = normal.z;
        }
    }

    /**
     * Reads the whole stream first, then builds everything in one pass; lines whose first token
     * matches no known entry are ignored.
     */
    public static ModelData load(InputStream file) {
        List<String> lines = readLines(file);
        List<Vertex> vertices = new ArrayList<>();
        List<Vector2> uvs = new ArrayList<>();
        List<Vector3> normals = new ArrayList<>();
        List<Layer2> layers = new ArrayList<>();
        Map<String, NodeGroup> boneGroups = new HashMap<>();
        Map<String, Skeleton> sequences = new HashMap<>();
        Layer2 currentPage = null;
        NodeGroup currentBoneGroup = null;
        Timeline currentGroup = null;
        Track currentTrack = null;
        Vertex currentVertex = null;
        Skeleton currentSequence = null;
        int boneIdCounter = 0;
        for (String line : lines) {
            // The delimiter comes from the string table; each branch reads fixed token positions
            // and throws if a line has too few tokens.
            String[] values = line.split(StringTable.strings[193]);
            // the first token selects the kind of record
            String op = values[0];
            if (op.equals(StringTable.strings[194])) {
                currentPage = new Layer2(values[1]);
                layers.add(currentPage);
                if (currentVertex != null) {
                    currentVertex.normalizeWeights();
                }
                currentVertex = null;
                // A new layer ends the current vertex and sequence, so weight and bone records
                // after it need a new vertex or sequence record first.
                currentSequence = null;
            } else if (op.equals(StringTable.strings[195])) {
                currentPage.sequenceName = values[1];
            } else if (op.equals(StringTable.strings[196])) {
                // A vertex's weights are normalized when the next vertex or layer record starts, or at the end.
                if (currentVertex != null) {
                    currentVertex.normalizeWeights();
                }
                currentVertex = new Vertex(Float.parseFloat(values[1]), Float.parseFloat(values[2]), Float.parseFloat(values[3]));
                vertices.add(currentVertex);
            } else if (op.equals(StringTable.strings[197])) {
                float weight = Float.parseFloat(values[2]);
                // Zero weights are dropped here; normalizeWeights later also drops any weight
                // below 0.05.
                if (weight == 0.0f) {
                    continue;
                }
                currentVertex.boneWeights.add(new BoneWeight(values[1], weight));
            } else if (op.equals(StringTable.strings[198])) {
                uvs.add(new Vector2(Float.parseFloat(values[1]), Float.parseFloat(values[2])));
            } else if (op.equals(StringTable.strings[199])) {
                normals.add(new Vector3(Float.parseFloat(values[1]), Float.parseFloat(values[2]), Float.parseFloat(values[3])));
            } else if (op.equals(CommonStringTable.strings[826])) {
                currentPage.triangles.add(new Triangle2(values[1], values[2], values[3]));
            } else if (op.equals(StringTable.strings[200])) {
                // Bone ids restart at 0 in each sequence, so they number bones only within that
                // sequence.
                boneIdCounter = 0;
                currentSequence = new Skeleton(values[1]);
                sequences.put(currentSequence.name, currentSequence);
            } else if (op.equals(StringTable.strings[201])) {
                currentSequence.defaultId = values[1];
            } else if (op.equals(StringTable.strings[202])) {
                // Tokens 3 to 5 give the bone position.
                Vector3 position = new Vector3(Float.parseFloat(values[3]), Float.parseFloat(values[4]), Float.parseFloat(values[5]));
                Matrix4 matrix = new Matrix4();
                // tokens 6..21 hold the 16 matrix values
                float[] matrixValues = new float[16];
                for (int i = 6; i < 22; i++) {
                    matrixValues[i - 6] = Float.parseFloat(values[i]);
                }
                // The 16 values are loaded and then transposed before the matrix is stored with
                // the bone.
                matrix.fromArray(matrixValues).transpose();
                currentSequence.addBone(new Bone(boneIdCounter++, values[1], values[2], position, matrix));
            } else if (op.equals(StringTable.strings[203])) {
                // The new bone group also becomes the cursor that later timeline records attach
                // to.
                boneGroups.put(values[1], currentBoneGroup = new NodeGroup(values[1]));
            } else if (op.equals(StringTable.strings[204])) {
                currentBoneGroup.children.put(values[1], currentGroup = new Timeline(values[1]));
            } else if (op.equals(StringTable.strings[205])) {
                // Token 2 is parsed as an integer and passed to Track with the name, and the new
                // track becomes the cursor for keyframe records.
                currentGroup.tracks.add(currentTrack = new Track(values[1], Integer.parseInt(values[2])));
            } else if (op.equals(StringTable.strings[206])) {
                // Keyframe.parse receives the whole token array, record token included.
                currentTrack.keyframes.add(Keyframe.parse(values));
            }
        }
        // Normalizes the last vertex, which no later record is left to close.
        if (currentVertex != null) {
            currentVertex.normalizeWeights();
        }
        ModelData data = new ModelData(vertices, uvs, normals, layers, boneGroups, sequences);
        return data;
    }

    /**
     * Uses the platform default charset; on an I/O error the stack trace is printed and the lines
     * read so far are returned, so load goes on with a partial model.
     */
    public static List<String> readLines(InputStream input) {
        List<String> lines = new ArrayList<>();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(input))) {
            String line;
            while ((line = reader.readLine()) != null) {
                lines.add(line);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return lines;
    }

    public static Map<String, MeshBuffers> buildMeshes(ModelData modelData) {
        Map<String, MeshBuffers> meshes = new HashMap<>();
        for (Layer2 layer : modelData.layers) {
            List<Integer> index = new ArrayList<>();
            List<Triangle2> triangles = layer.triangles;
            // Each triangle has three corners, and weights and bone indexes hold four influence
            // slots per corner.
            int[] bonesIndexes = new int[triangles.size() * 3 * 4];
            float[] weights = new float[triangles.size() * 3 * 4];
            float[] positions = new float[triangles.size() * 3 * 4];
            float[] uvs = new float[triangles.size() * 3 * 2];
            float[] normals = new float[triangles.size() * 3 * 3];
            // The -1 fill marks influence slots a vertex does not use, since fillVertex writes at
            // most four and only for weights that exist.
            Arrays.fill(bonesIndexes, -1);
            Arrays.fill(weights, -1.0f);
            int i = 0;
            for (Triangle2 triangle2 : triangles) {
                VertexRef[] vertices = triangle2.vertexRefs;
                // Every Triangle2 holds three refs, so i ends at triangles.size() * 3, matching
                // the array sizes.
                for (int j = 0, l = vertices.length; j < l; j ++) {
                    fillVertex(i, vertices[j], layer, modelData, index, positions, uvs, normals, weights, bonesIndexes);
                    i ++;
                }
            }
            // Meshes are keyed by layer name, so a later layer with the same name replaces an
            // earlier one.
            meshes.put(layer.name, new MeshBuffers(positions, uvs, normals, weights, bonesIndexes, ArrayUtils.toPrimitive(index.toArray(new Integer[0])), layer));
        }
        return meshes;
    }
}
