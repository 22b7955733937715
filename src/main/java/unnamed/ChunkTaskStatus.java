package unnamed;

/**
 * Life of a chunk compile task: queued, being compiled by a worker, having its buffers uploaded,
 * done (or cancelled).
 */
public enum ChunkTaskStatus
{
    PENDING,
    RUNNING,
    UPLOADING,
    FINISHED;
}
