package unnamed;

/**
 * Draws sheep with the model the dispatcher gives.
 */
public class SheepRenderer extends FishingLineRenderer {
    private static final ResourceLocation TEXTURE = new ResourceLocation("'SheepRenderer.TEXTURE'");

    public SheepRenderer(EntityRenderDispatcher renderManager, BaseModel model, float shadowSize) {
        super(renderManager, model, shadowSize);
    }

    @Override
    protected ResourceLocation getEntityTexture(Entity entity) {
        return TEXTURE;
    }
}
