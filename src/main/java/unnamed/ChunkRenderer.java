package unnamed;

import com.google.common.collect.Sets;

import java.nio.FloatBuffer;
import java.util.Set;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Responsible for compiling and rendering chunks of the world
 */
public class ChunkRenderer {

    /**
     * Vertex buffers for this chunk, one for each render layer, null if not yet initialized
     */
    private final VertexBuffer[] layerBuffers;

    /**
     * A reference to the world, null once this renderer has been released
     */
    private World world;

    /**
     * The render context that owns this chunk
     */
    private final RenderGlobal renderGlobal;

    /**
     * The chunk render task currently running and attempting to compile this renderer's data
     */
    private ChunkCompileTask currentTask;

    /**
     * The lock for the current task that the renderer is being compiled
     */
    private final ReentrantLock updateLock = new ReentrantLock();

    /**
     * Whether mipped cutout layers are mapped to plain cutout
     */
    private final boolean useAlternateLayers;

    /**
     * Scratch array holding the layer of the block being compiled
     */
    private final EnumBlockRenderType[] tempLayers = new EnumBlockRenderType[1];

    /**
     * Model View matrix to be loaded
     */
    private final FloatBuffer modelViewBuffer = BufferUtil.createFloatBuffer(16);

    /**
     * Last recorded chunk index for this node.
     */
    private int chunkIndex = -1;

    /**
     * The bounding box of this chunk
     */
    public BoundingBox regionCache;

    /**
     * The origin of this chunk
     */
    private GridVector chunkPos;

    /**
     * Set together with needsUpdate while the world reports a tick check
     */
    private boolean tickChecked;

    /**
     * Guards publication of {@link #compiledState}.
     */
    private final ReentrantLock stateLock = new ReentrantLock();

    /**
     * Rendering data for the chunk.
     */
    public CompiledChunk compiledState = CompiledChunk.EMPTY;

    /**
     * The tile entities of this chunk that render globally
     */
    private final Set tileEntities = Sets.newHashSet();

    /**
     * The neighbor chunks around this one
     */
    private final GridVector[] neighborChunks = new GridVector[Direction.VALUES.length];

    /**
     * Whether it needs to be updated or not
     */
    private boolean needsUpdate;

    private static final EnumBlockRenderType[] renderLayers = EnumBlockRenderType.values();

    public boolean isNeedsUpdate() {
        return this.needsUpdate;
    }

    public VertexBuffer getLayerBuffer(int layer) {
        return this.layerBuffers[layer];
    }

    public boolean isTickChecked() {
        return tickChecked;
    }

    /**
     * With antialias, mipped cutout becomes plain cutout, except for the two listed block types.
     * Without it, plain cutout is promoted to mipped. Each mode therefore fills only one of the
     * two cutout layers for other blocks.
     */
    private EnumBlockRenderType getRenderLayer(Block block, EnumBlockRenderType layer) {
        if(this.useAlternateLayers){
            if(layer == EnumBlockRenderType.CUTOUT_MIPPED){
                if(block instanceof RedstoneWireBlock2){
                    return layer;
                }
                if(block instanceof CactusBlock){
                    return layer;
                }
                return EnumBlockRenderType.CUTOUT;
            }
        }else if(layer == EnumBlockRenderType.CUTOUT) {
            return EnumBlockRenderType.CUTOUT_MIPPED;
        }
        return layer;
    }

    /**
     * tickChecked follows needsUpdate: it is set only on a raise while the world reports a tick
     * check, and cleared on every lower.
     */
    public void setNeedsUpdate(boolean needsUpdateIn) {
        this.needsUpdate = needsUpdateIn;
        if(this.needsUpdate){
            if(this.isTickable()){
                this.tickChecked = true;
            }
        }else{
            this.tickChecked = false;
        }
    }

    private void renderLayerPass(EnumBlockRenderType layer, float x, float y, float z, VertexBuilder worldRendererIn, CompiledChunk compiledChunk) {
        // Only the break overlay is sorted, and its sort state is kept for reuse. Every layer is
        // still flipped to finish writing.
        if (layer == EnumBlockRenderType.BREAK_OVERLAY && !compiledChunk.isLayerEmpty(layer)) {
            worldRendererIn.sortQuads(x, y, z);
            compiledChunk.addState(worldRendererIn.getState());
        }
        worldRendererIn.flip();
    }

    protected RegionLightCache createRegionCache(World world, GridVector start, GridVector end, int offset) {
        return new RegionLightCache(world, start, end, offset);
    }

    public GridVector getNeighborChunk(Direction dir) {
        int index = dir.getIndex();
        GridVector pos = this.neighborChunks[index];
        if (pos == null) {
            // Neighbor origins are cached per direction until setChunkPos resets them. The step is
            // 16 blocks, one chunk.
            pos = this.getChunkPos().step(dir, 16);

            this.neighborChunks[index] = pos;
        }

        return pos;
    }

    /**
     * Renders the break progress overlay for the given chunk if enabled on the compiled chunk.
     */
    public void renderBreakProgress(float x, float y, float z, ChunkCompileTask task){
        CompiledChunk compiledChunk = task.getCompiledChunk();
        if(compiledChunk.getOverlay() != null && !compiledChunk.isLayerEmpty(EnumBlockRenderType.BREAK_OVERLAY)){
            VertexBuilder vertexbuffer = task.getBuffer().getBuffer(EnumBlockRenderType.BREAK_OVERLAY);
            translateToChunk(vertexbuffer, this.chunkPos);
            vertexbuffer.setState(compiledChunk.getOverlay());
            this.renderLayerPass(EnumBlockRenderType.BREAK_OVERLAY, x, y, z, vertexbuffer, compiledChunk);
        }
    }

    private boolean isTickable() {
        if(this.world instanceof WorldRenderer){
            return ((WorldRenderer)this.world).isTickChecked();
        }
        return false;
    }

    /**
     * Translates the rendering position relative to this chunks position
     */
    private void translateToChunk(VertexBuilder buffer, GridVector pos){
        // GL_QUADS. The negative offset makes vertices chunk-relative, so origin (32,0,16) maps to
        // (0,0,0).
        buffer.begin(7, DefaultVertexFormats.BLOCK);
        buffer.setOffset((double)-pos.getX(), (double)-pos.getY(), (double)-pos.getZ());
    }


    public void setChunkPos(GridVector origin) {
        // Clears state first so a running task cannot publish data for the old position.
        this.clearState();
        this.chunkPos = origin;
        // The box spans 16 blocks and is exclusive of origin+16.
        this.regionCache = new BoundingBox(origin, origin.offset(16, 16, 16));
        this.setupModelView();

        /* Init neighbor set for this region. */
        for (int i = 0; i < this.neighborChunks.length; ++i) {
            this.neighborChunks[i] = null;
        }

        if(ChunkAnimationModule.instance.chunkEvents.getBoolean()){
            this.renderGlobal.client.context.guiManager.onHoverChange(this, this.chunkPos);
        }
    }

    /** Compiles the blocks of this chunk into the buffers of the given task. */
    public void compileChunk(float x, float y, float z, ChunkCompileTask task) {
        CompiledChunk compiledChunk = new CompiledChunk();
        GridVector min = this.chunkPos;
        GridVector max = min.offset(15, 15, 15);
        // The task lock covers only the status check, the cache creation and the state attach.
        // Block iteration runs unlocked.
        task.getLock().lock();

        RegionLightCache cache;
        try {
            if (task.getStatus() != ChunkTaskStatus.RUNNING) {
                return;
            }

            if (this.world == null) {
                /* World is null once this renderer has been released. */
                return;
            }

            /* Create a suitable region cache. This includes border padding by 1 on each border. */
            cache = this.createRegionCache(world, min.offset(-1, -1, -1), max.offset(1, 1, 1), 1);

            task.setCompiledChunk(compiledChunk);
        } finally {
            task.getLock().unlock();
        }

        /* Tracks which faces of the chunk can see each other. */
        ChunkVisibilityCalculator visgraph = new ChunkVisibilityCalculator();
        Set<TileEntity> set = Sets.newHashSet();

        /* Iterate through volume and render each block. */
        if (!cache.isEmpty()) {
            boolean[] abool = new boolean[renderLayers.length];
            BlockRenderManager blockRenderer = GameClient.getInstance().getBlockRenderManager();
            Iterable<BlockPosSet> iterable = BlockPosSet.boundsIterable(min, max);

            for (BlockPosSet blockpos : iterable) {
                BlockState2 state = cache.getBlockState(blockpos);
                Block block = state.getBlock();

                // Full cubes block the visibility flood fill.
                if (block.isFullCube()) {
                    visgraph.markVisited(blockpos);
                }

                if (state.getBlock().isContainer()) {
                    TileEntity tileentity = cache.getTileEntity(new GridVector(blockpos));
                    TileEntityRenderer tileentityrenderer = TileEntityRendererDispatcher.instance.getRenderer(tileentity);

                    if (tileentity != null && tileentityrenderer != null) {

                        compiledChunk.addTileEntity(tileentity);

                        if (tileentityrenderer.isGlobalRenderer()) {
                            /* Render globally if enabled. */
                            set.add(tileentity);
                        }

                    }
                }

                // A one-element scratch array keeps the multi-layer loop shape without allocating
                // per block. It is shared, so compileChunk must not run concurrently on one
                // renderer.
                tempLayers[0] = block.getRenderType();
                EnumBlockRenderType[] blockLayers = tempLayers;

                for (int l = 0; l < blockLayers.length; ++l) {
                    EnumBlockRenderType oLayer = blockLayers[l];
                    oLayer = this.getRenderLayer(block, oLayer);
                    int layer = oLayer.ordinal();

                    if (block.getFireSpreadChance() != -1) {
                        VertexBuilder vertexOut = task.getBuffer().getBuffer(layer);
                        vertexOut.setRenderPass(oLayer);

                        // Each layer buffer is begun and offset once, on the first block that
                        // writes to it.
                        if (!compiledChunk.isLayerRendered(oLayer)) {
                            compiledChunk.setLayerRendered(oLayer);
                            this.translateToChunk(vertexOut, min);
                        }

                        abool[layer] |= blockRenderer.renderBlock(state, blockpos, cache, vertexOut);
                    }
                }
            }

            for (EnumBlockRenderType layer : renderLayers) {
                if (abool[layer.ordinal()]) {
                    compiledChunk.markLayerUsed(layer);
                }

                if (compiledChunk.isLayerRendered(layer)) {

                    if(DisplayManager.isShaderPackLoaded()) VertexDataWriter.generateAllNormals(task.getBuffer().getBuffer(layer));

                    this.renderLayerPass(layer, x, y, z, task.getBuffer().getBuffer(layer), compiledChunk);
                }
            }
        }

        compiledChunk.setVisibility(visgraph.createVisibility());
        // Swaps the global tile entity set under updateLock and reports removed (set2) and added
        // (set1) entries.
        this.updateLock.lock();

        try {
            Set<TileEntity> set1 = Sets.newHashSet(set);
            Set<TileEntity> set2 = Sets.newHashSet(this.tileEntities);
            set1.removeAll(this.tileEntities);
            set2.removeAll(set);
            this.tileEntities.clear();
            this.tileEntities.addAll(set);
            this.renderGlobal.updateTileEntities(set2, set1);
        } finally {
            this.updateLock.unlock();
        }
    }

    private void setupModelView() {
        // Captures a tiny scale about the chunk center, 1.000001 around (8,8,8), into
        // modelViewBuffer for setupLoadedModelView. The push/pop leaves the live matrix unchanged.
        GlStateManager.pushMatrix();
        GlStateManager.loadIdentity();
        float scale = 1.000001F;
        GlStateManager.translate(-8.0F, -8.0F, -8.0F);
        GlStateManager.scale(scale, scale, scale);
        GlStateManager.translate(8.0F, 8.0F, 8.0F);
        // GL_MODELVIEW_MATRIX.
        GlStateManager.getFloat(2982, this.modelViewBuffer);
        GlStateManager.popMatrix();
    }

    public GridVector getNeighbor(Direction dir) {
        return this.getNeighborChunk(dir);
    }

    public ChunkRenderer(World world, RenderGlobal context, GridVector chunkPos, int index) {
        this.currentTask = null;
        this.layerBuffers = new VertexBuffer[EnumBlockRenderType.values().length];
        this.needsUpdate = true;

        this.world = world;
        this.renderGlobal = context;

        this.useAlternateLayers = DisplayManager.hasAntialias();

        // chunkPos is still null here, so equals(null) is false and setChunkPos always runs from
        // the constructor.
        if (!chunkPos.equals(this.getChunkPos())) {
            this.setChunkPos(chunkPos);
        }

        // Without VBO support the layer buffers stay null, and release() skips them.
        if (RenderHelper.isVboAllowed()) {

            /* Create an independent layer buffer for each layer that will be modified by the render tasks */
            for (int i = 0; i < EnumBlockRenderType.values().length; i++) {
                this.layerBuffers[i] = new VertexBuffer(DefaultVertexFormats.BLOCK);
            }

        }
    }

    /**
     * Gets the compiled render data for this chunk.
     * @return The compiled chunk renderer data.
     */
    public CompiledChunk getCompiledState() {
        return this.compiledState;
    }

    /**
     * Gets the origin position for this chunk renderer.
     * @return The region origin for this region.
     */
    public GridVector getChunkPos() {
        return this.chunkPos;
    }

    public void setupLoadedModelView() {
        GlStateManager.multMatrix(this.modelViewBuffer);
    }

    public ReentrantLock getUpdateLock() {
        return this.updateLock;
    }

    protected void cancelCurrentTask() {
        this.updateLock.lock();

        try {
            if (this.currentTask != null && this.currentTask.getStatus() != ChunkTaskStatus.FINISHED) {
                this.currentTask.finish();
                this.currentTask = null;
            }
        } finally {
            this.updateLock.unlock();
        }
    }

    /**
     * Returns true only when the index changes.
     */
    public boolean setChunkIndex(int index) {
        if (this.chunkIndex == index) {
            return false;
        }

        this.chunkIndex = index;
        return true;
    }

    /**
     * Frees the layer buffers and drops the reference to the world.
     */
    public void release() {
        // Nulling world makes later compileChunk calls return early.
        this.clearState();
        this.world = null;

        /* Delete any initiated buffers. */
        for (int i = 0; i < EnumBlockRenderType.values().length; ++i) {
            if (this.layerBuffers[i] != null) {
                this.layerBuffers[i].close();
            }
        }
    }

    public ChunkCompileTask startFullRebuild() {
        // ReentrantLock lets cancelCurrentTask lock again while this lock is held.
        this.updateLock.lock();

        try {
            this.cancelCurrentTask();
            this.currentTask = new ChunkCompileTask(this, ChunkTaskType.FULL_REBUILD);
            return this.currentTask;
        } finally {
            this.updateLock.unlock();
        }
    }

    public void clearState() {
        this.cancelCurrentTask();
        this.compiledState = CompiledChunk.EMPTY;
    }

    /**
     * Starts an incremental update for a chunk renderer that carries over the current compiled state.
     *
     * @return The new task, or null if a task is already in progress.
     */
    public ChunkCompileTask startIncrementalUpdate() {
        this.updateLock.lock();
        ChunkCompileTask task;

        try {
            /* Avoid creating a task if one is currently in progress. */
            if (this.currentTask != null && this.currentTask.getStatus() == ChunkTaskStatus.PENDING) {
                return null;
            }

            /* Cancel the current task if it has not finished. */
            if (this.currentTask != null && this.currentTask.getStatus() != ChunkTaskStatus.FINISHED) {
                this.currentTask.finish();
                this.currentTask = null;
            }

            this.currentTask = task = new ChunkCompileTask(this, ChunkTaskType.SINGLE_LAYER);
            // Incremental tasks start from the current compiled data, not an empty one.
            this.currentTask.setCompiledChunk(this.compiledState);

            return task;
        } finally {
            this.updateLock.unlock();
        }
    }

    public void setCompiledState(CompiledChunk compiled) {
        this.stateLock.lock();

        try {
            this.compiledState = compiled;
        } finally {
            this.stateLock.unlock();
        }
    }
}
