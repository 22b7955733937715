package unnamed;

/**
 * What a chunk render task does: rebuild all layers of the chunk, or only re-sort the one
 * translucent layer.
 */
public enum ChunkTaskType {
    FULL_REBUILD,
    SINGLE_LAYER;
}
