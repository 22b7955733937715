/*
 * Builds a copy of a baked quad with its per-vertex texture coordinates recomputed. For each of
 * the four vertices it derives a 0 to 16 pair from values stored in that vertex, chosen and
 * flipped according to the quad's facing. It then maps the pair through the given model's
 * interpolateU and interpolateV and writes the result back. The source array is copied first, so
 * the original quad is left unchanged.
 */
package unnamed;

import java.util.Arrays;

/**
 * Applies uv transform to baked quad
 */
public class UvTransformedQuad extends BakedQuad {
    private final BakedModel uvTransformer;

    public UvTransformedQuad(BakedQuad model, BakedModel uvTransformer) {
        super(Arrays.copyOf(model.getVertexData(), model.getVertexData().length), model.tintIndex, QuadBaker.computeFacing(model.getVertexData()));
        this.uvTransformer = uvTransformer;

        applyUvTransforms();
    }

    private void applyUvTransforms() {
        for (int i = 0; i < 4; i++) {
            transformUv(i);
        }
    }

    private void transformUv(int vertexIndex) {
        // Vertex data is split evenly into four vertices; with 28 ints each vertex spans 7, so
        // vertex 2 starts at 14.
        int cursor = vertexData.length / 4 * vertexIndex;
        float baseU = Float.intBitsToFloat(vertexData[cursor]);
        float baseV = Float.intBitsToFloat(vertexData[cursor + 1]);
        float x = Float.intBitsToFloat(vertexData[cursor + 2]);

        float u = 0, v = 0;
        // For a south face, stored values 0.25 and 0.5 give u 4 and v 8 before interpolation.
        switch (face) {
            case UP -> {
                u = baseU * 16;
                v = x * 16;
            }
            case DOWN -> {
                u = baseU * 16;
                v = (1 - x) * 16;
            }
            case NORTH -> {
                u = (1 - baseU) * 16;
                v = (1 - baseV) * 16;
            }
            case SOUTH -> {
                u = baseU * 16;
                v = (1 - baseV) * 16;
            }
            case WEST -> {
                u = x * 16;
                v = (1 - baseV) * 16;
            }
            case EAST -> {
                u = (1 - x) * 16;
                v = (1 - baseV) * 16;
            }
        }

        // write the remapped u and v into this vertex
        vertexData[cursor + 4] = Float.floatToRawIntBits(uvTransformer.interpolateU(u));
        vertexData[cursor + 4 + 1] = Float.floatToRawIntBits(uvTransformer.interpolateV(v));
    }
}
