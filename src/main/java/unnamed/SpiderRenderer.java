/*
 * Renders an EntityLiving with a caller-supplied model and a TintedLayer. Every render entry point
 * goes to renderSpider, which may set a grey colour before the parent doRender2.
 * interpolateRotation is replaced by the tail rotation, and the texture is chosen from the
 * entity's angry and sitting state.
 */
package unnamed;

public class SpiderRenderer extends FishingLineRenderer {
    private static final ResourceLocation SPIDER_TEXTURE = new ResourceLocation(BlockStrings.strings[0x476 & ~0x6d11]);
    private static final ResourceLocation SPIDER_TEXTURE_ALT = new ResourceLocation(BlockStrings.strings[0x268 & 0x4968]);
    private static final ResourceLocation SPIDER_EYES_TEXTURE = new ResourceLocation(BlockStrings.strings[0x2567 & ~0x6f18]);

    @Override
    public void doRender2(OwnableMob entity, double x, double y, double z, float entityYaw, float partialTicks) {
        renderSpider((EntityLiving) entity, x, y, z, entityYaw, partialTicks);
    }

    @Override
    protected ResourceLocation getEntityTexture(Entity entity) {
        return getEntityTexture((EntityLiving) entity);
    }

    @Override
    public void doRender(Entity entity, double x, double y, double z, float entityYaw, float partialTicks) {
        renderSpider((EntityLiving) entity, x, y, z, entityYaw, partialTicks);
    }

    @Override
    public void doRender2(LivingEntity entity, double x, double y, double z, float entityYaw, float partialTicks) {
        renderSpider((EntityLiving) entity, x, y, z, entityYaw, partialTicks);
    }

    public void renderSpider(EntityLiving entitylivingbaseIn, double x, double y, double z, float entityYaw, float partialTicks) {
        // Only while isInLava, the colour is set to brightness times shake angle on all three
        // channels; for example, 0.8 and 0.5 give grey 0.4. Otherwise the current colour is left
        // as it is.
        if (entitylivingbaseIn.isInLava()) {
            float f2 = (entitylivingbaseIn.getBrightness(partialTicks) * entitylivingbaseIn.getShakeAngle(partialTicks));
            GlStateManager.color(f2, f2, f2);
        }

        super.doRender2(entitylivingbaseIn, x, y, z, entityYaw, partialTicks);
    }

    /**
     * partialTicks is ignored; the tail rotation is returned as is.
     */
    protected float getDeathAngle(EntityLiving spiderEntity, float partialTicks) {
        return spiderEntity.getTailRotation();
    }

    @Override
    protected float interpolateRotation(LivingEntity bat, float partialTicks) {
        return getDeathAngle((EntityLiving) bat, partialTicks);
    }

    protected ResourceLocation getEntityTexture(EntityLiving pigEntity) {
        // Angry takes precedence over sitting, so an angry entity that is also sitting gets
        // SPIDER_EYES_TEXTURE.
        return pigEntity.isAngry() ? SPIDER_EYES_TEXTURE : (pigEntity.isSitting() ? SPIDER_TEXTURE_ALT : SPIDER_TEXTURE);
    }

    public SpiderRenderer(EntityRenderDispatcher renderManagerIn, BaseModel baseModel, float size) {
        super(renderManagerIn, baseModel, size);
        addLayer(new TintedLayer(this));
    }
}
