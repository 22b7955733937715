package unnamed;

/**
 * Draws slimes with the model the dispatcher gives, sized by the slime size and squashed while it lands.
 */
public class SlimeMobRenderer extends FishingLineRenderer {
    private static final ResourceLocation TEXTURE = new ResourceLocation("'SlimeMobRenderer.TEXTURE'");

    public SlimeMobRenderer(EntityRenderDispatcher renderManager, BaseModel model, float shadowSize) {
        super(renderManager, model, shadowSize);
    }

    @Override
    protected ResourceLocation getEntityTexture(Entity entity) {
        return TEXTURE;
    }

    /**
     * Bigger slimes deform less: the squish is divided by size / 2 + 1.
     */
    @Override
    protected void preRenderCallback(LivingEntity entity, float partialTicks) {
        Slime slime = (Slime) entity;
        float size = (float) slime.getSize();
        float squish = (slime.oSquish + (slime.squish - slime.oSquish) * partialTicks) / (size * 0.5F + 1.0F);
        float widthFactor = 1.0F / (squish + 1.0F);
        this.shadowSize = 0.25F * size;
        GlStateManager.scale(widthFactor * size, 1.0F / widthFactor * size, widthFactor * size);
    }
}
