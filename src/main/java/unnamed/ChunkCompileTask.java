/*
 * Tracks one chunk compile as it moves through PENDING, RUNNING, UPLOADING and FINISHED. A single
 * reentrant lock guards the status, the finished flag and the listener list. The worker and the
 * callback hold the same lock through getLock while they test and change the status. finish marks
 * the task done and runs every registered listener.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

public class ChunkCompileTask {
    private final ChunkRenderer renderChunk;
    private RenderBufferMap buffer;
    private final ChunkTaskType taskType;
    private ChunkTaskStatus status;
    private CompiledChunk compiledChunk;
    private final ReentrantLock lock;
    private boolean finished;
    /**
     * Run on every call to finish, and at once when added to an already finished task.
     */
    private final List<Runnable> finishListeners;

    public ChunkRenderer getRenderChunk() {
        return this.renderChunk;
    }

    public ChunkTaskType getTaskType() {
        return this.taskType;
    }

    public ChunkTaskStatus getStatus() {
        return this.status;
    }

    public ChunkCompileTask(ChunkRenderer renderChunk, ChunkTaskType taskType) {
        this.lock = new ReentrantLock();
        this.finishListeners = Lists.newArrayList();
        this.status = ChunkTaskStatus.PENDING;
        this.renderChunk = renderChunk;
        this.taskType = taskType;
    }

    public void setStatus(ChunkTaskStatus status) {
        this.lock.lock();

        try {
            this.status = status;
        } finally {
            this.lock.unlock();
        }
    }

    public CompiledChunk getCompiledChunk() {
        return this.compiledChunk;
    }

    public void setCompiledChunk(CompiledChunk compiledChunk) {
        this.compiledChunk = compiledChunk;
    }

    public ReentrantLock getLock() {
        return this.lock;
    }

    public boolean isFinished() {
        return this.finished;
    }

    public RenderBufferMap getBuffer() {
        return this.buffer;
    }

    public void setBuffer(RenderBufferMap buffer) {
        this.buffer = buffer;
    }

    public void addFinishListener(Runnable listener) {
        this.lock.lock();

        try {
            this.finishListeners.add(listener);

            // A listener added late still runs, here on the caller's thread while the lock is
            // held.
            if (this.finished) {
                listener.run();
            }
        } finally {
            this.lock.unlock();
        }
    }

    public void finish() {
        this.lock.lock();

        try {
            // A full rebuild that ends before reaching FINISHED flags its chunk for another
            // update. For example, a task rejected by a full queue is still PENDING at this point
            // and so marks its chunk.
            if (this.taskType == ChunkTaskType.FULL_REBUILD && this.status != ChunkTaskStatus.FINISHED) {
                this.renderChunk.setNeedsUpdate(true);
            }

            this.finished = true;
            this.status = ChunkTaskStatus.FINISHED;

            for (Runnable listener : this.finishListeners) {
                listener.run();
            }
        } finally {
            this.lock.unlock();
        }
    }
}
