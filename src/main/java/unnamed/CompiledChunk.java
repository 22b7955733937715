/*
 * Holds the result of compiling one chunk. It records which render layers received geometry and
 * which were rendered, the tile entities found, a visibility graph between faces and a stored
 * buffer state. A fresh result starts empty with a default visibility graph. EMPTY is a shared
 * instance that rejects layer updates.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.util.List;

public class CompiledChunk {
    /**
     * Both arrays are indexed by layer ordinal, with one slot per EnumBlockRenderType value.
     */
    private final boolean[] layerRendered = new boolean[EnumBlockRenderType.values().length];
    private final boolean[] layerUsed = new boolean[EnumBlockRenderType.values().length];
    private boolean empty;
    private final List<TileEntity> tileEntities;
    private BufferState chunkCache;
    private VisibilityGraph visGraph;
    /**
     * Its overrides throw on marking layers and report every pair of faces as not visible.
     */
    public static final CompiledChunk EMPTY = new EmptyCompiledChunk();

    public CompiledChunk() {
        this.empty = true;
        this.tileEntities = Lists.newArrayList();
        this.visGraph = new VisibilityGraph();
    }

    protected void markLayerUsed(EnumBlockRenderType layer) {
        // Marking any layer used clears the empty flag for good; nothing sets it back.
        this.empty = false;
        this.layerUsed[layer.ordinal()] = true;
    }

    public boolean isEmpty() {
        return this.empty;
    }

    public boolean isLayerEmpty(EnumBlockRenderType layer) {
        return !this.layerUsed[layer.ordinal()];
    }

    public void setLayerRendered(EnumBlockRenderType layer) {
        this.layerRendered[layer.ordinal()] = true;
    }

    public boolean isLayerRendered(EnumBlockRenderType layer) {
        return this.layerRendered[layer.ordinal()];
    }

    public List<TileEntity> getTileEntities() {
        return this.tileEntities;
    }

    public void addTileEntity(TileEntity tileEntity) {
        this.tileEntities.add(tileEntity);
    }

    public boolean isVisibleBetween(Direction from, Direction to) {
        return this.visGraph.isVisible(from, to);
    }

    public void setVisibility(VisibilityGraph graph) {
        this.visGraph = graph;
    }

    public BufferState getOverlay() {
        return this.chunkCache;
    }

    public void addState(BufferState chunkCache) {
        this.chunkCache = chunkCache;
    }
}
