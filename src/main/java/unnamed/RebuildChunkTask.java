/*
 * Carries one layer upload request into the dispatcher's main-thread queue; running it calls
 * rebuildChunk again with the same layer, builder, render chunk and compiled result.
 */
package unnamed;

class RebuildChunkTask implements Runnable {
    final ChunkRenderDispatcher dispatcher;
    final EnumBlockRenderType layer;
    final VertexBuilder builder;
    final ChunkRenderer renderChunk;
    final CompiledChunk compiledChunk;

    RebuildChunkTask(ChunkRenderDispatcher dispatcher, EnumBlockRenderType layer, VertexBuilder builder, ChunkRenderer renderChunk, CompiledChunk compiledChunk) {
        this.dispatcher = dispatcher;
        this.layer = layer;
        this.builder = builder;
        this.renderChunk = renderChunk;
        this.compiledChunk = compiledChunk;
    }

    @Override
    public void run() {
        // Runs on the thread that drains runMainThreadTasks.
        this.dispatcher.rebuildChunk(this.layer, this.builder, this.renderChunk, this.compiledChunk);
    }
}
