package unnamed;

/**
 * How a block's model is shifted by a position hash: not at all, sideways only, or also in height.
 */
public enum OffsetType {
    NONE,
    XZ,
    XYZ;
}
