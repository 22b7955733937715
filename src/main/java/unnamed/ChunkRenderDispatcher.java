/*
 * Schedules chunk compiles and their uploads. Two daemon worker threads take tasks from a bounded
 * queue and borrow one of five shared buffer sets for each compile. A separate direct worker with
 * its own buffer set compiles urgent chunks on the caller's thread. Uploads happen at once or are
 * queued for runMainThreadTasks. restoreBuffers drains everything and brings the pool back to
 * full.
 */
package unnamed;

import com.google.common.collect.Lists;
import com.google.common.collect.Queues;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.ListenableFutureTask;
import com.google.common.util.concurrent.ThreadFactoryBuilder;

import java.util.List;
import java.util.Queue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.locks.ReentrantLock;

import org.lwjgl.opengl.GL11;

public class ChunkRenderDispatcher {
    private static final ThreadFactory THREAD_FACTORY = new ThreadFactoryBuilder()
        .setNameFormat(StringTable3.strings[0x2f8 & 0x836]).setDaemon(true)
        .build();
    private final List<ChunkWorker> workers;
    final BlockingQueue<ChunkCompileTask> taskQueue;
    private final Queue<ListenableFutureTask<?>> mainThreadTasks;
    private final BlockingQueue<RenderBufferMap> freeBuffers;
    private final VertexRenderer renderBatch;
    private final ChunkWorker directWorker;
    private final DisplayListUploader renderState;

    public ChunkRenderDispatcher() {
        this.workers = Lists.newArrayList();
        // Holds at most 100 tasks; offer returns false beyond that instead of blocking.
        this.taskQueue = Queues.newArrayBlockingQueue(100);
        // Sized to exactly the five buffer sets added in the constructor, so add throws if more
        // sets come back than were taken.
        this.freeBuffers = Queues.newArrayBlockingQueue(5);
        this.renderBatch = new VertexRenderer();
        this.renderState = new DisplayListUploader();
        this.mainThreadTasks = Queues.newArrayDeque();

        for (int i = 0; i < 2; i++) {
            ChunkWorker worker = new ChunkWorker(this);
            THREAD_FACTORY.newThread(worker).start();
            this.workers.add(worker);
        }

        for (int i = 0; i < 5; i++) {
            this.freeBuffers.add(new RenderBufferMap());
        }

        // Has its own buffer set, so it never draws on or returns to the shared pool.
        this.directWorker = new ChunkWorker(this, new RenderBufferMap());
    }

    public String getDebugInfo() {
        return String.format(StringTable3.strings[0x22f & 0xcbf], this.taskQueue.size(), this.mainThreadTasks.size(), this.freeBuffers.size());
    }

    /**
     * Uploads one layer's vertex data. When GameClient reports isShutdown, it uploads at once and
     * resets the builder offset: into the layer's vertex buffer when VBOs are allowed, into a
     * display list otherwise. Otherwise it queues a RebuildChunkTask, which calls this method
     * again from runMainThreadTasks, and returns that task as the future.
     */
    public ListenableFuture<Object> rebuildChunk(EnumBlockRenderType layer, VertexBuilder buffer, ChunkRenderer chunkRenderer, CompiledChunk compiledChunk) {
        if (GameClient.getInstance().isShutdown()) {
            if (RenderHelper.isVboAllowed()) {
                this.setupRenderState(buffer, chunkRenderer.getLayerBuffer(layer.ordinal()));
            } else {
                this.compileDisplayList(buffer, ((LayeredChunkRenderer)chunkRenderer).getLayerSlot(layer, compiledChunk), chunkRenderer);
            }

            buffer.setOffset(0.0D, 0.0D, 0.0D);
            return Futures.immediateFuture((Object)null);
        } else {
            ListenableFutureTask<Object> task = ListenableFutureTask.create(new RebuildChunkTask(this, layer, buffer, chunkRenderer, compiledChunk), null);

            synchronized (this.mainThreadTasks) {
                this.mainThreadTasks.add(task);
                return task;
            }
        }
    }

    private void setupRenderState(VertexBuilder buffer, VertexBuffer alloc) {
        this.renderState.setUploadTarget(alloc);
        this.renderState.render(buffer);
    }

    private void compileDisplayList(VertexBuilder buffer, int list, ChunkRenderer renderChunk) {
        // 4864 is GL_COMPILE, so the list records the drawing without executing it; the push and
        // pop keep the chunk's model-view setup inside the list.
        GL11.glNewList(list, 4864);
        GlStateManager.pushMatrix();
        renderChunk.setupLoadedModelView();
        this.renderBatch.render(buffer);
        GlStateManager.popMatrix();
        GL11.glEndList();
    }

    public void returnBuffer(RenderBufferMap buffer) {
        this.freeBuffers.add(buffer);
    }

    /**
     * time is a System.nanoTime deadline, and 0 runs at most one task. Otherwise tasks run until
     * the queue empties or the deadline passes. The deadline is checked after each task, so at
     * least one runs even when it has already passed. Returns whether any task ran.
     */
    public boolean runMainThreadTasks(long time) {
        boolean processed = false;

        while (true) {
            boolean processedTask = false;

            synchronized (this.mainThreadTasks) {
                if (!this.mainThreadTasks.isEmpty()) {
                    this.mainThreadTasks.poll().run();
                    processedTask = true;
                    processed = true;
                }
            }

            if (time == 0L || !processedTask) {
                break;
            }

            // Subtracting instead of comparing directly stays correct when nanoTime wraps.
            if (time - System.nanoTime() < 0L) {
                break;
            }
        }

        return processed;
    }

    /**
     * Starts a full rebuild under the chunk's update lock and registers a listener that drops the
     * task from the queue when it finishes. Returns false when the queue is full; the rejected
     * task is then finished while PENDING, which marks the chunk for another update.
     */
    public boolean enqueueUpdate(ChunkRenderer chunk) {
        ReentrantLock lock = chunk.getUpdateLock();
        lock.lock();
        boolean flag;
        try {
            ChunkCompileTask task = chunk.startFullRebuild();
            task.addFinishListener(new PendingTaskRemover(this, task));
            boolean added = this.taskQueue.offer(task);
            if (!added) {
                task.finish();
            }

            flag = added;
        } finally {
            lock.unlock();
        }
        return flag;
    }

    /**
     * Compiles the chunk synchronously on the caller's thread with the direct worker and always
     * reports true; its uploads may still wait in the main-thread queue.
     */
    public boolean enqueueUrgent(ChunkRenderer chunk) {
        ReentrantLock lock = chunk.getUpdateLock();
        lock.lock();
        boolean flag;
        try {
            ChunkCompileTask task = chunk.startFullRebuild();

            try {
                // processTask may pass on an InterruptedException without declaring it
                if (false) {
                    throw (InterruptedException) null;
                }
                this.directWorker.processTask(task);
            } catch (InterruptedException ignored) {
                ;
            }

            flag = true;
        } finally {
            lock.unlock();
        }
        return flag;
    }

    public boolean enqueueRebuild(ChunkRenderer chunk) {
        ReentrantLock lock = chunk.getUpdateLock();
        lock.lock();
        boolean flag;
        try {
            // A null task means there is nothing to update, which is reported as success.
            ChunkCompileTask task = chunk.startIncrementalUpdate();
            if (task == null) {
                flag = true;
                return flag;
            }

            task.addFinishListener(new UploadTaskRemover(this, task));
            flag = this.taskQueue.offer(task);
        } finally {
            lock.unlock();
        }
        return flag;
    }

    /**
     * Blocks until a buffer set is free; an interrupt is rethrown undeclared.
     */
    public RenderBufferMap takeFreeBuffer() {
        try {
            return this.freeBuffers.take();
        } catch (Throwable exc) {
            throw sneakyThrow(exc);
        }
    }

    public ChunkCompileTask takeTask() throws InterruptedException {
        ClientCore core = ClientCore.getInstance();
        // The delay level is 0 unless a ready session exists. Levels 1 to 5 sleep 15, 50, 110, 150
        // or 200 ms before each take.
        int pingLevel = core == null ? 0 : !core.isReady ? 0 : core.session.worldState.chunkBuildDelay.getInt();

        if (pingLevel > 0) {
            Thread.sleep(pingLevel == 1 ? 15L : pingLevel == 2 ? 50L : pingLevel == 3 ? 110L : pingLevel == 4 ? 150L : pingLevel == 5 ? 200L : (long)-1);
        }

        return this.taskQueue.take();
    }

    public void finishPending() {
        while (!this.taskQueue.isEmpty()) {
            ChunkCompileTask task = this.taskQueue.poll();

            if (task != null) {
                task.finish();
            }
        }
    }

    /**
     * Clears pending tasks and runs queued main-thread tasks until none remain. It then waits for
     * all five buffer sets to be back in the pool, so no worker still holds one, and puts them
     * back.
     */
    public void restoreBuffers() {
        this.finishPending();

        while (this.runMainThreadTasks(0L)) {
            ;
        }

        List<RenderBufferMap> dummyBuffers = Lists.newArrayList();

        while (dummyBuffers.size() != 5) {
            try {
                // takeFreeBuffer passes on an InterruptedException without declaring it
                if (false) {
                    throw (InterruptedException) null;
                }
                dummyBuffers.add(this.takeFreeBuffer());
            } catch (InterruptedException ignored) {
                ;
            }
        }

        this.freeBuffers.addAll(dummyBuffers);
    }

    // Rethrows any throwable unchanged without having to declare it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
