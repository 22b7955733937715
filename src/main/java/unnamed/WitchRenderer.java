package unnamed;

/**
 * Draws witches with the villager-shaped model wearing the hat (HeadAccessoryModel) and the item
 * they hold.
 */
public class WitchRenderer extends FishingLineRenderer {
    private static final ResourceLocation TEXTURE = new ResourceLocation("'WitchRenderer.TEXTURE'");

    public WitchRenderer(EntityRenderDispatcher renderManager) {
        super(renderManager, new HeadAccessoryModel(0.0F), 0.5F);
        this.addLayer(new HeldItemRenderer(this));
    }

    @Override
    protected ResourceLocation getEntityTexture(Entity entity) {
        return TEXTURE;
    }
}
