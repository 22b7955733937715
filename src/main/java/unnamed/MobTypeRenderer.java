package unnamed;

/**
 * Draws rabbits with the model the dispatcher gives.
 */
public class MobTypeRenderer extends FishingLineRenderer {
    private static final ResourceLocation TEXTURE = new ResourceLocation("'MobTypeRenderer.TEXTURE'");

    public MobTypeRenderer(EntityRenderDispatcher renderManager, BaseModel model, float shadowSize) {
        super(renderManager, model, shadowSize);
    }

    @Override
    protected ResourceLocation getEntityTexture(Entity entity) {
        return TEXTURE;
    }
}
