package unnamed;

import com.google.common.collect.Lists;

import java.util.List;

/**
 * The chunk renderers queued for one block layer of the current frame, drawn relative to the
 * camera. Subclasses draw the queue from vertex buffers or from display lists.
 */
public abstract class ChunkRenderList
{
    protected final List<ChunkRenderer> chunkRenderers = Lists.newArrayList();
    protected boolean initialized;
    private double viewX;
    private double viewY;
    private double viewZ;

    /**
     * Starts a frame: drops what is still queued and keeps the camera position the chunks are
     * drawn relative to.
     */
    public void initialize(double viewX, double viewY, double viewZ)
    {
        this.initialized = true;
        this.chunkRenderers.clear();
        this.viewX = viewX;
        this.viewY = viewY;
        this.viewZ = viewZ;
    }

    /**
     * Moves the current matrix to the chunk's origin, relative to the camera, and while the chunk
     * animation is on lowers a freshly built far chunk by its fade.
     */
    public void preRenderChunk(ChunkRenderer renderer)
    {
        GridVector origin = renderer.getChunkPos();
        GlStateManager.translate((float)(origin.getX() - this.viewX), (float)(origin.getY() - this.viewY), (float)(origin.getZ() - this.viewZ));
        if (ChunkAnimationModule.instance.chunkEvents.getBoolean()) {
            GameClient.getInstance().context.guiManager.applyFade(renderer);
        }
    }

    public void addRenderChunk(ChunkRenderer renderer, EnumBlockRenderType layer)
    {
        this.chunkRenderers.add(renderer);
    }

    public abstract void renderChunkLayer(EnumBlockRenderType layer);
}
