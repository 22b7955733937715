package unnamed;

/**
 * Draws snow golems (body, head and stick arms).
 */
public class SnowmanRenderer extends FishingLineRenderer {
    private static final ResourceLocation TEXTURE = new ResourceLocation("'SnowmanRenderer.TEXTURE'");

    public SnowmanRenderer(EntityRenderDispatcher renderManager) {
        super(renderManager, new ModelHumanoidBody(), 0.5F);
    }

    @Override
    protected ResourceLocation getEntityTexture(Entity entity) {
        return TEXTURE;
    }
}
