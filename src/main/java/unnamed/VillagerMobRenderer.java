package unnamed;

/**
 * Draws villagers.
 */
public class VillagerMobRenderer extends FishingLineRenderer {
    private static final ResourceLocation TEXTURE = new ResourceLocation("'VillagerMobRenderer.TEXTURE'");

    public VillagerMobRenderer(EntityRenderDispatcher renderManager) {
        super(renderManager, new ModelBiped(0.0F), 0.5F);
    }

    @Override
    protected ResourceLocation getEntityTexture(Entity entity) {
        return TEXTURE;
    }

}
