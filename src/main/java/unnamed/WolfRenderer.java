/*
 * Renders a CaveSpider through LivingEntityRenderer2. Both the Spider and Entity overloads return
 * one fixed texture. preRenderCallback applies a uniform 0.7 scale, and the constructor multiplies
 * the inherited shadow size by 0.7.
 */
package unnamed;

public class WolfRenderer extends LivingEntityRenderer2 {
    private static final ResourceLocation WOLF_TEXTURE = new ResourceLocation(BlockStrings.strings[~0x5502 & 0x1e9]);

    @Override
    protected ResourceLocation getEntityTexture(Spider spider) {
        return getEntityTexture((CaveSpider) spider);
    }

    @Override
    protected ResourceLocation getEntityTexture(Entity entity) {
        return getEntityTexture((CaveSpider) entity);
    }

    protected ResourceLocation getEntityTexture(CaveSpider pigEntity) {
        return WOLF_TEXTURE;
    }

    public WolfRenderer(EntityRenderDispatcher renderManagerIn) {
        super(renderManagerIn);
        // This multiplies rather than sets, so the result depends on the shadow size the parent
        // constructor left.
        shadowSize *= 0.7f;
    }

    @Override
    protected void preRenderCallback(LivingEntity ratEntity, float partialTickTime) {
        scaleWolf((CaveSpider) ratEntity, partialTickTime);
    }

    protected void scaleWolf(CaveSpider wolfEntity, float partialTickTime) {
        GlStateManager.scale(0.7f, 0.7f, 0.7f);
    }
}
