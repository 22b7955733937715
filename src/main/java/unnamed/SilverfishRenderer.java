package unnamed;

/**
 * Draws silverfish with the segmented body model and a small shadow.
 */
public class SilverfishRenderer extends FishingLineRenderer {
    private static final ResourceLocation TEXTURE = new ResourceLocation("'SilverfishRenderer.TEXTURE'");

    public SilverfishRenderer(EntityRenderDispatcher renderManager) {
        super(renderManager, new SegmentedTailModel(), 0.3F);
    }

    @Override
    protected ResourceLocation getEntityTexture(Entity entity) {
        return TEXTURE;
    }

    /**
     * Turns on its back when it dies.
     */
    @Override
    protected float getDeathMaxRotation(LivingEntity entity) {
        return 180.0F;
    }
}
