/*
 * Holds one box of a block model: two corner vectors, an optional rotation, a shade flag and its
 * faces keyed by direction. Construction fills in default UV rectangles for faces without them,
 * taken from the box's extent on each face's plane.
 */
package unnamed;

import java.util.Map;

import org.lwjgl.util.vector.Vector3f;

public class BlockElement {
    public final BlockRotation rotation;
    public final boolean shade;
    public final Map<Direction, BlockFace> faces;
    public final Vector3f to;
    public final Vector3f from;

    /**
     * Relies on setUvs keeping UVs already read from JSON, so only unset faces receive the derived
     * rectangle.
     */
    private void computeUvs() {
        for (Map.Entry<Direction, BlockFace> entry : this.faces.entrySet()) {
            float[] uvs = computeFaceUv(entry.getKey());
            entry.getValue().uvs.setUvs(uvs);
        }
    }

    public BlockElement(Vector3f from, Vector3f to, Map<Direction, BlockFace> faces, BlockRotation rotation, boolean shade) {
        this.from = from;
        this.to = to;
        this.faces = faces;
        this.rotation = rotation;
        this.shade = shade;
        computeUvs();
    }

    /**
     * Side faces flip Y against 16; for example, from.y 0 and to.y 8 give a V range of 8 to 16.
     */
    private float[] computeFaceUv(Direction direction) {
        return switch (direction) {
            case DOWN, UP -> new float[]{this.from.x, this.from.z, this.to.x, this.to.z};
            case EAST, WEST -> new float[]{this.from.z, 16.0F - this.to.y, this.to.z, 16.0F - this.from.y};
            case NORTH, SOUTH -> new float[]{this.from.x, 16.0F - this.to.y, this.to.x, 16.0F - this.from.y};
            default -> throw new NullPointerException();
        };
    }
}
