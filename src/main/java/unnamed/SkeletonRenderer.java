package unnamed;

/**
 * Draws skeletons as bipeds with their held item and head item.
 */
public class SkeletonRenderer extends MobRenderer2 {
    private static final ResourceLocation TEXTURE = new ResourceLocation("'SkeletonRenderer.TEXTURE'");

    public SkeletonRenderer(EntityRenderDispatcher renderManager) {
        super(renderManager, new BipedModel(), 0.5F);
    }

    @Override
    protected ResourceLocation getEntityTexture(Entity entity) {
        return TEXTURE;
    }
}
