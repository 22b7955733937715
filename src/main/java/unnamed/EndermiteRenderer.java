package unnamed;

/**
 * Draws endermites with the segmented body model and a small shadow.
 */
public class EndermiteRenderer extends FishingLineRenderer {
    private static final ResourceLocation TEXTURE = new ResourceLocation("'EndermiteRenderer.TEXTURE'");

    public EndermiteRenderer(EntityRenderDispatcher renderManager) {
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
