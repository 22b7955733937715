package unnamed;

/**
 * What a chunk does when asked for a tile entity that does not exist yet: create it at once, queue
 * its creation, or only check.
 */
public enum TileEntityType {
    IMMEDIATE,
    QUEUED,
    CHECK;
}
