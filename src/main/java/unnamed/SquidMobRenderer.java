package unnamed;

/**
 * Draws squid with the model the dispatcher gives.
 */
public class SquidMobRenderer extends FishingLineRenderer {
    private static final ResourceLocation TEXTURE = new ResourceLocation("'SquidMobRenderer.TEXTURE'");

    public SquidMobRenderer(EntityRenderDispatcher renderManager, BaseModel model, float shadowSize) {
        super(renderManager, model, shadowSize);
    }

    @Override
    protected ResourceLocation getEntityTexture(Entity entity) {
        return TEXTURE;
    }
}
