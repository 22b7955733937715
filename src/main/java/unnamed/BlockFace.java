/*
 * Immutable data for one face of a block element: the face to cull against, a tint index, a
 * texture reference and its UV mapping.
 */
package unnamed;

public class BlockFace {
    public final Direction cullFace;
    public final int tintIndex;
    public static final Direction unsetDirection = null;
    public final String texture;
    public final BlockFaceUv uvs;

    public BlockFace(Direction cullFace, int tintIndex, String texture, BlockFaceUv uvs) {
        this.cullFace = cullFace;
        this.tintIndex = tintIndex;
        this.texture = texture;
        this.uvs = uvs;
    }
}
