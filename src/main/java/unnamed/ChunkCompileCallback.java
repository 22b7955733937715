/*
 * Completes a chunk compile once all its layer uploads finish. The borrowed buffer set is given
 * back first. The task then moves from UPLOADING to FINISHED and the render chunk receives the
 * compiled result. Failures other than cancellation or interruption become a crash report.
 */
package unnamed;

import com.google.common.util.concurrent.FutureCallback;

import java.util.List;
import java.util.concurrent.CancellationException;

class ChunkCompileCallback implements FutureCallback<List<Object>> {
    final ChunkWorker worker;
    final ChunkCompileTask task;
    final CompiledChunk compiledChunk;

    ChunkCompileCallback(ChunkWorker worker, ChunkCompileTask task, CompiledChunk compiledChunk) {
        this.worker = worker;
        this.task = task;
        this.compiledChunk = compiledChunk;
    }

    public void handleResults(List<Object> results) {
        this.worker.releaseBuffer(this.task);
        this.task.getLock().lock();

        try {
            // If something else changed the status in the meantime, the result is dropped; the
            // warning is logged only when the task was not finished normally.
            if (this.task.getStatus() != ChunkTaskStatus.UPLOADING) {
                if (!this.task.isFinished()) {
                    ChunkWorker.LOGGER.warn(StringTable.strings[0x1321 & ~0x38ae] + this.task.getStatus() + ClientStringTable.strings[0x559 & 0x6259]);
                }

                return;
            }

            this.task.setStatus(ChunkTaskStatus.FINISHED);
        } finally {
            this.task.getLock().unlock();
        }

        // Runs after the lock is released, and only when the status check above passed.
        this.task.getRenderChunk().setCompiledState(this.compiledChunk);
    }

    @Override
    public void onSuccess(List<Object> results) {
        this.handleResults(results);
    }

    @Override
    public void onFailure(Throwable t) {
        this.worker.releaseBuffer(this.task);
        if (!(t instanceof CancellationException) && !(t instanceof InterruptedException)) {
            GameClient.getInstance().setCrash(CrashReport.createFrom(t, ClientStringTable.strings[~0x3525 & 0x5a]));
        }
    }
}
