/*
 * Renders a HangingFlyer with a WingedModel and a 0.25 shadow, using one texture and a fixed 0.35
 * scale in preRenderCallback. A vertical offset is applied before the parent rotateCorpse runs.
 */
package unnamed;

public class ChickenRenderer extends FishingLineRenderer {
    private static final ResourceLocation CHICKEN_TEXTURE = new ResourceLocation(BlockStrings.strings[~0x5fa3 & 0x25a]);

    public ChickenRenderer(EntityRenderDispatcher renderManagerIn) {
        super(renderManagerIn, new WingedModel(), 0.25f);
    }

    @Override
    protected ResourceLocation getEntityTexture(Entity entity) {
        return getEntityTexture((HangingFlyer) entity);
    }

    protected void scaleChicken(HangingFlyer entitylivingbaseIn, float partialTickTime) {
        GlStateManager.scale(0.35f, 0.35f, 0.35f);
    }

    @Override
    protected void rotateCorpse(LivingEntity bat, float ageInTicks, float rotationYaw, float partialTicks) {
        applyChickenBob((HangingFlyer) bat, ageInTicks, rotationYaw, partialTicks);
    }

    /**
     * When not hanging, the body bobs by cos(ageInTicks * 0.3) * 0.1, staying within plus or minus
     * 0.1 over a cycle of about 21 ticks. When hanging, it is held 0.1 lower. The offset comes
     * before super.rotateCorpse, so the parent rotation acts on the shifted frame.
     */
    protected void applyChickenBob(HangingFlyer chicken, float ageInTicks, float rotationYaw, float partialTicks) {
        if (!chicken.isHanging())
            GlStateManager.translate(0f, MathHelper.cos(ageInTicks * 0.3f) * 0.1f, 0f);
        else
            GlStateManager.translate(0f, -0.1f, 0f);

        super.rotateCorpse(chicken, ageInTicks, rotationYaw, partialTicks);
    }

    @Override
    protected void preRenderCallback(LivingEntity ratEntity, float partialTickTime) {
        scaleChicken((HangingFlyer) ratEntity, partialTickTime);
    }

    protected ResourceLocation getEntityTexture(HangingFlyer chicken) {
        return CHICKEN_TEXTURE;
    }
}
