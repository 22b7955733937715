/*
 * Turns a model element box, one of its faces and optional rotations into a BakedQuad backed by a
 * packed int vertex array. bakeQuad drives the sequence. It derives bounds from the box and builds
 * four vertices with position, shade colour and sprite UV. It then recomputes the facing from the
 * resulting geometry, may reproject UVs from positions, and may snap the corners to an
 * axis-aligned rectangle. Each vertex occupies a quarter of the array: ints 0 to 2 hold the
 * position float bits, 3 the colour, and 4 and 5 the U and V float bits.
 */
package unnamed;

import org.lwjgl.util.vector.Matrix4f;
import org.lwjgl.util.vector.Vector3f;
import org.lwjgl.util.vector.Vector4f;

public class QuadBaker {
    /**
     * Extra stretch so a face rotated by 22.5 or 45 degrees still spans its original width:
     * 1/cos(angle) - 1, about 0.082 and 0.414; applyRotation adds the 1 back.
     */
    private static final float SCALE_22_5 = 1.0F / (float) Math.cos(0.39269909262657166D) - 1.0F;
    private static final float SCALE_45 = 1.0F / (float) Math.cos(0.7853981633974483D) - 1.0F;

    /**
     * Converts 0 to 16 model units into 0 to 1 block units, e.g. from.x = 4 gives 0.25; the array
     * is indexed by BoundsIndex and sized by the Direction count.
     */
    private float[] makeBounds(Vector3f from, Vector3f to) {
        float[] bounds = new float[Direction.values().length];
        bounds[BoundsIndex.MIN_X] = from.x / 16.0F;
        bounds[BoundsIndex.MIN_Y] = from.y / 16.0F;
        bounds[BoundsIndex.MIN_Z] = from.z / 16.0F;
        bounds[BoundsIndex.MAX_X] = to.x / 16.0F;
        bounds[BoundsIndex.MAX_Y] = to.y / 16.0F;
        bounds[BoundsIndex.MAX_Z] = to.z / 16.0F;
        return bounds;
    }

    /**
     * Packs the face brightness into the three low bytes under an opaque 255 top byte; DOWN
     * without shaders gives (int)(0.5 * 255) = 127, so 0xFF7F7F7F.
     */
    private int computeShade(Direction dir) {
        int shade = MathHelper.clamp((int) (shadeValue(dir) * 255.0F), 0, 255);
        int color = 255;
        return color << 24 | shade << 16 | shade << 8 | shade;
    }

    /**
     * Projects the vertex position onto the face plane to derive a 0 to 16 UV, so the texture
     * follows the block grid rather than the face's own corners. The UV is written into the slot
     * of the vertex returned by inverseRotateIndex, which need not be the vertex whose position
     * was read.
     */
    private void setVertexUv(int vertexIndex, int[] vertexData, Direction dir, BlockFaceUv uvs, BakedModel sprite) {
        int stepSize = vertexData.length / 4;
        int offset = stepSize * vertexIndex;
        float x = Float.intBitsToFloat(vertexData[offset]);
        float y = Float.intBitsToFloat(vertexData[offset + 1]);
        float z = Float.intBitsToFloat(vertexData[offset + 2]);
        // Coordinates well outside the unit block are wrapped to their fractional part, e.g. 1.25
        // becomes 0.25 and -0.5 becomes 0.5; values within the 0.1 margin are kept, so a face
        // lying exactly on 1.0 yields 16 instead of wrapping to 0.
        if (x < -0.1F || x >= 1.1F) {
            x -= (float) MathHelper.floor(x);
        }
        if (y < -0.1F || y >= 1.1F) {
            y -= (float) MathHelper.floor(y);
        }
        if (z < -0.1F || z >= 1.1F) {
            z -= (float) MathHelper.floor(z);
        }
        float u = 0.0F;
        float v = 0.0F;
        // Each face uses the two axes in its plane; NORTH and EAST invert the horizontal axis, and
        // every side face inverts y so the top edge gets v = 0.
        switch (dir) {
            case DOWN:
                u = x * 16.0F;
                v = (1.0F - z) * 16.0F;
                break;
            case EAST:
                u = (1.0F - z) * 16.0F;
                v = (1.0F - y) * 16.0F;
                break;
            case NORTH:
                u = (1.0F - x) * 16.0F;
                v = (1.0F - y) * 16.0F;
                break;
            case SOUTH:
                u = x * 16.0F;
                v = (1.0F - y) * 16.0F;
                break;
            case UP:
                u = x * 16.0F;
                v = z * 16.0F;
                break;
            case WEST:
                u = z * 16.0F;
                v = (1.0F - y) * 16.0F;
                break;
        }
        int uvIndex = uvs.inverseRotateIndex(vertexIndex) * stepSize;
        vertexData[uvIndex + 4] = Float.floatToRawIntBits(sprite.interpolateU(u));
        vertexData[uvIndex + 4 + 1] = Float.floatToRawIntBits(sprite.interpolateV(v));
    }

    /**
     * For anything but X0_Y0, transform must be a TintedFace: the vector is rotated in place about
     * the block centre by its matrix with unit scale, and the returned index is the slot this
     * vertex's position lands in. X0_Y0 leaves both the position and the index unchanged.
     */
    public int transformIndex(Vector3f vector, Direction direction, int vertex, Transformer transform, boolean hasThreeComponents) {
        if (transform == TintedFace.X0_Y0) {
            return vertex;
        } else {
            transformVertex(vector, new Vector3f(0.5F, 0.5F, 0.5F), ((TintedFace) transform).getTransform(), new Vector3f(1.0F, 1.0F, 1.0F));
            return transform.applyToIndex(direction, vertex);
        }
    }

    private int[] bakeVertices(BlockFace blockFace, BakedModel bakedModel, Direction dir, float[] bounds, Transformer transSl, BlockRotation modelRotation, boolean uvLockWithRotation, boolean doRotatesectings) {
        // Four vertices of 7 ints each; with a shader pack the stride doubles to 14, and every
        // per-vertex offset elsewhere is derived from length / 4, so it follows automatically.
        int len = 28;
        if (DisplayManager.isShaderPackLoaded()) {
            len *= 2;
        }
        int[] vertexList = new int[len];

        for (int i = 0; i < 4; ++i) {
            this.bakeVertex(vertexList, i, dir, blockFace, bounds, bakedModel, transSl, modelRotation, uvLockWithRotation, doRotatesectings);
        }

        return vertexList;
    }

    private void bakeVertex(int[] vertexData, int vertexIndex, Direction direction, BlockFace from, float[] bounds, BakedModel to, Transformer transformer, BlockRotation rotation, boolean doUvLock, boolean shade) {
        Direction transformedFace = transformer.transform(direction);
        // Shade comes from the transformed face so lighting matches the final orientation; with
        // shading off the colour is -1, meaning all four bytes are 255.
        int i = shade ? this.computeShade(transformedFace) : -1;
        CornerIndex faceVertexRaw = FaceVertices.forFace(direction).getCorner(vertexIndex);
        Vector3f vector3f1 = new Vector3f(bounds[faceVertexRaw.xIndex], bounds[faceVertexRaw.yIndex], bounds[faceVertexRaw.zIndex]);
        // Element rotation runs first, then transformIndex applies the model transform to the
        // already rotated point.
        this.applyRotation(vector3f1, rotation);
        // the position slot comes from the transformed index, the UV from the original vertex
        this.writeVertex(vertexData, this.transformIndex(vector3f1, direction, vertexIndex, transformer, doUvLock), vertexIndex, vector3f1, i, to, from.uvs);
    }

    /**
     * Brightness per face: down is darkest, east/west next, north/south lighter, and up or
     * anything else is full; a loaded shader pack substitutes its own constants for the three
     * non-full cases.
     */
    private float shadeValue(Direction dir) {
        switch(dir) {
            case DOWN:
                if (DisplayManager.isShaderPackLoaded()) {
                    return Shaders.VANILLA_DOWN_SHADE;
                } else {
                    return 0.5F;
                }
            default:
            case UP:
                return 1.0F;
            case NORTH:
            case SOUTH:
                if (DisplayManager.isShaderPackLoaded()) {
                    return Shaders.VANILLA_NORTH_SOUTH_SHADE;
                } else {
                    return 0.8F;
                }
            case WEST:
            case EAST:
                if (DisplayManager.isShaderPackLoaded()) {
                    return Shaders.VANILLA_WEST_EAST_SHADE;
                } else {
                    return 0.6F;
                }
        }
    }

    /**
     * Rebuilds the quad as an axis-aligned rectangle: the min and max of the four current
     * positions become the bounds, then each corner is reset from the FaceVertices table for dir.
     * The ±999 starting values assume every coordinate lies inside that range.
     */
    private void snapToBounds(int[] vertexData, Direction dir) {
        int[] original = vertexData.clone();
        float[] bounds = new float[Direction.values().length];
        bounds[BoundsIndex.MIN_X] = 999.0F;
        bounds[BoundsIndex.MIN_Y] = 999.0F;
        bounds[BoundsIndex.MIN_Z] = 999.0F;
        bounds[BoundsIndex.MAX_X] = -999.0F;
        bounds[BoundsIndex.MAX_Y] = -999.0F;
        bounds[BoundsIndex.MAX_Z] = -999.0F;
        int size = vertexData.length / 4;

        for(int corner = 0; corner < 4; ++corner) {
            int offset = size * corner;
            float x = Float.intBitsToFloat(original[offset]);
            float y = Float.intBitsToFloat(original[offset + 1]);
            float z = Float.intBitsToFloat(original[offset + 2]);
            if (x < bounds[BoundsIndex.MIN_X]) {
                bounds[BoundsIndex.MIN_X] = x;
            }

            if (y < bounds[BoundsIndex.MIN_Y]) {
                bounds[BoundsIndex.MIN_Y] = y;
            }

            if (z < bounds[BoundsIndex.MIN_Z]) {
                bounds[BoundsIndex.MIN_Z] = z;
            }

            if (x > bounds[BoundsIndex.MAX_X]) {
                bounds[BoundsIndex.MAX_X] = x;
            }

            if (y > bounds[BoundsIndex.MAX_Y]) {
                bounds[BoundsIndex.MAX_Y] = y;
            }

            if (z > bounds[BoundsIndex.MAX_Z]) {
                bounds[BoundsIndex.MAX_Z] = z;
            }
        }

        FaceVertices faceVertexBaker = FaceVertices.forFace(dir);

        for(int corner = 0; corner < 4; ++corner) {
            int offset = size * corner;
            CornerIndex cornerIndex = faceVertexBaker.getCorner(corner);
            float x = bounds[cornerIndex.xIndex];
            float y = bounds[cornerIndex.yIndex];
            float z = bounds[cornerIndex.zIndex];
            vertexData[offset] = Float.floatToRawIntBits(x);
            vertexData[offset + 1] = Float.floatToRawIntBits(y);
            vertexData[offset + 2] = Float.floatToRawIntBits(z);

            // keep the UV of the original vertex that sits at the same position
            for(int other = 0; other < 4; ++other) {
                int otherOffset = size * other;
                float otherX = Float.intBitsToFloat(original[otherOffset]);
                float otherY = Float.intBitsToFloat(original[otherOffset + 1]);
                float otherZ = Float.intBitsToFloat(original[otherOffset + 2]);
                // If no original vertex matches, the UV at this slot keeps its earlier value; if
                // several match, the last one wins. The colour int is never touched.
                if (MathHelper.approxEquals(x, otherX) && MathHelper.approxEquals(y, otherY) && MathHelper.approxEquals(z, otherZ)) {
                    vertexData[offset + 4] = original[otherOffset + 4];
                    vertexData[offset + 4 + 1] = original[otherOffset + 4 + 1];
                }
            }
        }

    }

    /**
     * Recomputes the UVs of all four vertices from their positions, overwriting those set by
     * writeVertex.
     */
    public void applyUvs(int[] vertexData, Direction dir, BlockFaceUv uvs, BakedModel sprite) {
        for(int i = 0; i < 4; ++i) {
            this.setVertexUv(i, vertexData, dir, uvs, sprite);
        }

    }

    /**
     * Applies the matrix to the point relative to center with w = 1, then scales per axis after
     * rotating, so the stretch follows the fixed axes rather than the rotated ones; the result
     * overwrites vector.
     */
    private void transformVertex(Vector3f vector, Vector3f center, Matrix4f transform, Vector3f scale) {
        Vector4f relative = new Vector4f(vector.x - center.x, vector.y - center.y, vector.z - center.z, 1.0F);
        Matrix4f.transform(transform, relative, relative);
        relative.x *= scale.x;
        relative.y *= scale.y;
        relative.z *= scale.z;
        vector.set(relative.x + center.x, relative.y + center.y, relative.z + center.z);
    }

    /**
     * Derives the facing from geometry. The normal is (v2 - v1) × (v0 - v1) over the first three
     * vertices, normalised, and the direction with the largest positive dot product wins; ties
     * keep the earlier constant because the test is strict.
     */
    public static Direction computeFacing(int[] vertexData) {
        int stride = vertexData.length / 4;
        int thirdOffset = stride * 2;
        Vector3f vector3f = new Vector3f(Float.intBitsToFloat(vertexData[0]), Float.intBitsToFloat(vertexData[1]), Float.intBitsToFloat(vertexData[2]));
        Vector3f vector3f2 = new Vector3f(Float.intBitsToFloat(vertexData[stride]), Float.intBitsToFloat(vertexData[stride + 1]), Float.intBitsToFloat(vertexData[stride + 2]));
        Vector3f vector3f3 = new Vector3f(Float.intBitsToFloat(vertexData[thirdOffset]), Float.intBitsToFloat(vertexData[thirdOffset + 1]), Float.intBitsToFloat(vertexData[thirdOffset + 2]));
        Vector3f edgeA = new Vector3f();
        Vector3f vector3f5 = new Vector3f();
        Vector3f vector3f6 = new Vector3f();
        Vector3f.sub(vector3f, vector3f2, edgeA);
        Vector3f.sub(vector3f3, vector3f2, vector3f5);
        Vector3f.cross(vector3f5, edgeA, vector3f6);
        // A degenerate triangle gives a length of 0, so the normal becomes NaN, every comparison
        // fails, direction stays null and the method returns UP.
        float f = (float) Math.sqrt(vector3f6.x * vector3f6.x + vector3f6.y * vector3f6.y + vector3f6.z * vector3f6.z);
        vector3f6.x /= f;
        vector3f6.y /= f;
        vector3f6.z /= f;
        Direction direction = null;
        float maxed = 0;
        for (Direction faceMe : Direction.values()) {
            NormalVector face = faceMe.getNormal();
            Vector3f checker = new Vector3f(face.getX(), face.getY(), face.getZ());
            float by = Vector3f.dot(vector3f6, checker);

            if (by >= 0.0F && by > maxed) {
                maxed = by;
                direction = faceMe;
            }
        }
        // no direction matches the normal closely enough
        if (maxed < 0.719F) {
            // Example: a normal halfway between UP and a side scores about 0.707 on both, below
            // 0.719, so the result collapses to NORTH if the side won or UP otherwise; a null or
            // DOWN best also yields UP.
            if (direction == Direction.EAST ||
                    direction == Direction.WEST ||
                    direction == Direction.NORTH ||
                    direction == Direction.SOUTH) {
                return Direction.NORTH;
            } else {
                return Direction.UP;
            }
        }
        return direction;
    }

    /**
     * A fresh matrix is needed per call because applyRotation uses it as the destination of
     * rotate.
     */
    private Matrix4f identityMatrix() {
        Matrix4f matrix = new Matrix4f();
        matrix.setIdentity();
        return matrix;
    }

    /**
     * Position and colour go to slot vertexIndex, while the face UV is looked up for vertex v, so
     * a transformed quad keeps each texture corner on its original vertex while the position
     * moves.
     */
    private void writeVertex(int[] vertexData, int vertexIndex, int v, Vector3f vector, int color, BakedModel to, BlockFaceUv uv) {
        int i = vertexIndex * (vertexData.length / 4);
        vertexData[i] = Float.floatToRawIntBits(vector.x);
        vertexData[i + 1] = Float.floatToRawIntBits(vector.y);
        vertexData[i + 2] = Float.floatToRawIntBits(vector.z);
        vertexData[i + 3] = color;
        vertexData[i + 4] = Float.floatToRawIntBits(to.interpolateU(uv.getU(v)));
        vertexData[i + 4 + 1] = Float.floatToRawIntBits(to.interpolateV(uv.getV(v)));
    }

    /**
     * The quad's reported face comes from computeFacing on the baked positions, not from the
     * Direction argument. With bl set, UVs are reprojected from positions. Corners are snapped to
     * the bounding rectangle only when no element rotation is given, since rotated corners need
     * not be axis-aligned.
     */
    public BakedQuad bakeQuad(Vector3f from, Vector3f to, BlockFace dir, BakedModel face, Direction transform, TintedFace rotation, BlockRotation doScaling, boolean bl, boolean bl2) {
        int[] vertices = bakeVertices(dir, face, transform, this.makeBounds(from, to), rotation, doScaling, bl, bl2);
        Direction direction = computeFacing(vertices);
        if (bl) {
            this.applyUvs(vertices, direction, dir.uvs, face);
        }
        if (doScaling == null) {
            this.snapToBounds(vertices, direction);
        }
        return new BakedQuad(vertices, dir.tintIndex, direction, face);
    }

    /**
     * No-op when transform is null. The angle goes from degrees to radians via pi/180. scaleFactor
     * is zero on the rotation axis and one on the other two, so with rescale it becomes 1 on the
     * axis and 1/cos(angle) on the others; e.g. a 45 degree Y rotation scales x and z by about
     * 1.414. Any angle other than ±22.5, including 0, uses the 45 degree factor. Without rescale,
     * the scale is 1 everywhere.
     */
    private void applyRotation(Vector3f ver, BlockRotation transform) {
        if (transform != null) {
            Matrix4f matrix = this.identityMatrix();
            Vector3f scaleFactor = new Vector3f(0.0F, 0.0F, 0.0F);
            switch(transform.axis) {
                case X:
                    Matrix4f.rotate(transform.angle * 0.017453292F, new Vector3f(1.0F, 0.0F, 0.0F), matrix, matrix);
                    scaleFactor.set(0.0F, 1.0F, 1.0F);
                    break;
                case Y:
                    Matrix4f.rotate(transform.angle * 0.017453292F, new Vector3f(0.0F, 1.0F, 0.0F), matrix, matrix);
                    scaleFactor.set(1.0F, 0.0F, 1.0F);
                    break;
                case Z:
                    Matrix4f.rotate(transform.angle * 0.017453292F, new Vector3f(0.0F, 0.0F, 1.0F), matrix, matrix);
                    scaleFactor.set(1.0F, 1.0F, 0.0F);
                    break;
            }

            if (transform.rescale) {
                if (Math.abs(transform.angle) == 22.5F) {
                    scaleFactor.scale(SCALE_22_5);
                } else {
                    scaleFactor.scale(SCALE_45);
                }

                Vector3f.add(scaleFactor, new Vector3f(1.0F, 1.0F, 1.0F), scaleFactor);
            } else {
                scaleFactor.set(1.0F, 1.0F, 1.0F);
            }

            this.transformVertex(ver, new Vector3f(transform.origin), matrix, scaleFactor);
        }
    }
}
