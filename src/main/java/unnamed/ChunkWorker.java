/*
 * Runs compile tasks: on a worker thread it loops taking tasks from the dispatcher, and the
 * dispatcher's direct worker calls processTask itself. Each task is claimed by moving it from
 * PENDING to RUNNING. It is compiled around the camera's eye position with a borrowed or fixed
 * buffer set, then moved to UPLOADING and split into one upload future per layer. A callback
 * finishes it when all uploads complete, and a status change by another thread in between makes
 * the worker drop it.
 */
package unnamed;

import com.google.common.collect.Lists;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.ArrayList;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class ChunkWorker implements Runnable {
    static final Logger LOGGER = LogManager.getLogger();
    private final ChunkRenderDispatcher dispatcher;
    private final RenderBufferMap buffer;

    public ChunkWorker(ChunkRenderDispatcher dispatcher) {
        this(dispatcher, null);
    }

    public ChunkWorker(ChunkRenderDispatcher renderDispatcher, RenderBufferMap fixedBuffers) {
        this.dispatcher = renderDispatcher;
        this.buffer = fixedBuffers;
    }

    @Override
    public void run() {
        try {
            while(true) {
                this.processTask(this.dispatcher.takeTask());
            }
        } catch (InterruptedException ignored) {
            LOGGER.debug(StringTable.strings[~0x6900 & 0xbff]);
        } catch (Throwable t) {
            CrashReport report = CrashReport.createFrom(t, StringTable.strings[0x390 & 0x303]);
            GameClient.getInstance().setCrash(GameClient.getInstance().addCrashSections(report));
        }

    }

    protected void processTask(ChunkCompileTask task) {
        task.getLock().lock();

        try {
            // Only a PENDING task is claimed, so an already finished task is skipped silently; the
            // warning marks a non-PENDING status on an unfinished task.
            if (task.getStatus() != ChunkTaskStatus.PENDING) {
                if (!task.isFinished()) {
                    LOGGER.warn(StringTable.strings[0x7303 & 0x305] + task.getStatus() + StringTable.strings[0x13e2 & 0x6313]);
                }

                return;
            }

            task.setStatus(ChunkTaskStatus.RUNNING);
        } finally {
            task.getLock().unlock();
        }

        Entity viewEntity = GameClient.getInstance().getCameraEntity();
        // With no camera there is nothing to compile against; finishing a RUNNING full rebuild
        // marks the chunk for another update.
        if (viewEntity == null) {
            task.finish();
        } else {
            task.setBuffer(this.getOrTakeBuffer());
            float pivotX = (float) viewEntity.posX;
            // The pivot is the camera's eye position: the vertical coordinate adds the eye height.
            float pivotY = (float)viewEntity.posY + viewEntity.getEyeHeight();
            float pivotZ = (float) viewEntity.posZ;
            ChunkTaskType stage = task.getTaskType();
            if (stage == ChunkTaskType.FULL_REBUILD) {
                task.getRenderChunk().compileChunk(pivotX, pivotY, pivotZ, task);
            } else if (stage == ChunkTaskType.SINGLE_LAYER) {
                task.getRenderChunk().renderBreakProgress(pivotX, pivotY, pivotZ, task);
            }

            task.getLock().lock();

            try {
                // If the status moved on during compilation, no uploads start, and the buffer set
                // is released here because no callback will be attached to give it back.
                if (task.getStatus() != ChunkTaskStatus.RUNNING) {
                    if (!task.isFinished()) {
                        LOGGER.warn(StringTable.strings[0xb09 & 0x6363] + task.getStatus() + StringTable.strings[0x23db & 0x5b07]);
                    }

                    this.releaseBuffer(task);
                    return;
                }

                task.setStatus(ChunkTaskStatus.UPLOADING);
            } finally {
                task.getLock().unlock();
            }

            CompiledChunk compiledChunk = task.getCompiledChunk();
            ArrayList<ListenableFuture<Object>> futures = Lists.newArrayList();
            // A full rebuild uploads only layers the compile marked as rendered; a SINGLE_LAYER
            // task always uploads the SOLID buffer.
            if (stage == ChunkTaskType.FULL_REBUILD) {
                for (EnumBlockRenderType blockRenderLayer : EnumBlockRenderType.values()) {
                    if (compiledChunk.isLayerRendered(blockRenderLayer)) {
                        futures.add(this.dispatcher.rebuildChunk(blockRenderLayer, task.getBuffer().getBuffer(blockRenderLayer), task.getRenderChunk(), compiledChunk));
                    }
                }
            } else if (stage == ChunkTaskType.SINGLE_LAYER) {
                futures.add(this.dispatcher.rebuildChunk(EnumBlockRenderType.SOLID, task.getBuffer().getBuffer(EnumBlockRenderType.SOLID), task.getRenderChunk(), compiledChunk));
            }

            ListenableFuture<List<Object>> future = Futures.allAsList(futures);
            // Finishing the task cancels the pending uploads, which sends the callback to
            // onFailure.
            task.addFinishListener(new FutureCancelTask(this, future));
            Futures.addCallback(future, new ChunkCompileCallback(this, task, compiledChunk));
        }
    }

    /**
     * Only pooled workers give the set back; the direct worker's fixed set stays with it.
     */
    final void releaseBuffer(ChunkCompileTask task) {
        if (this.buffer == null) {
            this.dispatcher.returnBuffer(task.getBuffer());
        }
    }

    private RenderBufferMap getOrTakeBuffer() {
        return this.buffer != null ? this.buffer : this.dispatcher.takeFreeBuffer();
    }
}
