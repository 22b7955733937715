/*
 * Finish listener for incremental updates: it removes the task from the dispatcher's queue and
 * does nothing if a worker already took it.
 */
package unnamed;

class UploadTaskRemover implements Runnable {
    final ChunkRenderDispatcher dispatcher;
    final ChunkCompileTask task;

    UploadTaskRemover(ChunkRenderDispatcher dispatcher, ChunkCompileTask task) {
        this.dispatcher = dispatcher;
        this.task = task;
    }

    @Override
    public void run() {
        this.dispatcher.taskQueue.remove(this.task);
    }
}
