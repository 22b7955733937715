/*
 * Finish listener that cancels the combined upload future without interrupting it, so the compile
 * callback receives a cancellation.
 */
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

class FutureCancelTask implements Runnable {
    final ChunkWorker worker;
    final ListenableFuture future;

    FutureCancelTask(ChunkWorker worker, ListenableFuture future) {
        this.worker = worker;
        this.future = future;
    }

    @Override
    public void run() {
        this.future.cancel(false);
    }
}
