package unnamed;

/**
 * Draws spiders with their glowing eyes; they turn on their back when they die. The cave spider
 * renderer builds on it.
 */
public class LivingEntityRenderer2<T extends Spider> extends FishingLineRenderer<T> {
    private static final ResourceLocation TEXTURE = new ResourceLocation("'LivingEntityRenderer2.TEXTURE'");

    public LivingEntityRenderer2(EntityRenderDispatcher renderManager) {
        super(renderManager, new ModelSpider(), 1.0F);
        this.addLayer(new LightmapLayer(this));
    }

    @Override
    protected ResourceLocation getEntityTexture(Entity entity) {
        return this.getEntityTexture((Spider) entity);
    }

    protected ResourceLocation getEntityTexture(Spider spider) {
        return TEXTURE;
    }

    @Override
    protected float getDeathMaxRotation(LivingEntity entity) {
        return 180.0F;
    }
}
