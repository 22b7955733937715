package unnamed;

/**
 * Draws one kind of tile entity in the world pass, at a position relative to the camera.
 */
public abstract class TileEntityRenderer<T extends TileEntity> {
    protected TileEntityRendererDispatcher rendererDispatcher;

    /**
     * Draws the tile entity at the given camera-relative position. destroyStage is the block's
     * breaking progress (0 to 9), or -1 while nobody is breaking it.
     */
    public abstract void renderBlock(T tileEntity, double x, double y, double z, float partialTicks, int destroyStage);

    public void renderTileEntityAt(T tileEntity, double x, double y, double z, float partialTicks) {
        this.renderBlock(tileEntity, x, y, z, partialTicks, -1);
    }

    protected void bindTexture(ResourceLocation location) {
        TextureManager textureManager = this.rendererDispatcher.textureManager;

        if (textureManager != null) {
            textureManager.bindTexture(location);
        }
    }

    public void setRendererDispatcher(TileEntityRendererDispatcher dispatcher) {
        this.rendererDispatcher = dispatcher;
    }

    /**
     * A global renderer is drawn every frame while its chunk is loaded, also when the chunk
     * itself is out of view (for shapes that reach far beyond their block).
     */
    public boolean isGlobalRenderer() {
        return false;
    }
}
