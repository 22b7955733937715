/*
 * Renders a Creeper with a BlazeModel, a 0.5 shadow and a PowerOverlayLayer. The scale set in
 * preRenderCallback and the colour returned by getColorMultiplier both read getFlashIntensity, so
 * the body swells and flashes from the same value.
 */
package unnamed;

public class BlazeRenderer extends FishingLineRenderer {
    private static final ResourceLocation BLAZE_TEXTURE = new ResourceLocation(StringTable3.strings[0x219c & 0x11ca]);

    protected ResourceLocation getEntityTexture(Creeper blazeEntity) {
        return BLAZE_TEXTURE;
    }

    /**
     * Returns an ARGB overlay. When (int)(intensity * 10) is even it returns 0, meaning no
     * overlay; otherwise it returns white with alpha intensity * 0.2 * 255, clamped to 0..255. For
     * example, intensity 0.75 gives 7, which is odd, so alpha is 38 and the result is 0x26FFFFFF.
     */
    protected int getOverlayColor(Creeper blazeEntity, float xRotation, float partialTicks) {
        float f1 = blazeEntity.getFlashIntensity(partialTicks);

        // the white overlay flickers on and off as the progress advances
        if (((int) (f1 * 10f)) % 2 == 0) {
            return 0;
        } else {
            int i = ((int) (f1 * 0.2f * 255f));
            return MathHelper.clamp(i, 0, 255) << 24 | 0xFFFFFF;
        }
    }

    @Override
    protected ResourceLocation getEntityTexture(Entity entity) {
        return getEntityTexture((Creeper) entity);
    }

    @Override
    protected void preRenderCallback(LivingEntity ratEntity, float partialTickTime) {
        applyBlazeScale((Creeper) ratEntity, partialTickTime);
    }

    @Override
    protected int getColorMultiplier(LivingEntity ratEntity, float xRotation, float partialTickTime) {
        return getOverlayColor((Creeper) ratEntity, xRotation, partialTickTime);
    }

    /**
     * The wobble f2 = 1 + sin(i * 100) * i * 0.01 is taken before clamping. The clamped intensity
     * is then raised to the fourth power, so growth stays small until it nears 1. At intensity 1,
     * ignoring the wobble, width becomes 1.4 and height 1.1; height divides by f2 while width
     * multiplies, so the two wobble in opposite directions.
     */
    protected void applyBlazeScale(Creeper blazeEntity, float partialTickTime) {
        float f1 = blazeEntity.getFlashIntensity(partialTickTime);
        float f2 = 1f + MathHelper.sin(f1 * 100f) * f1 * 0.01f;
        f1 = MathHelper.clamp(f1, 0f, 1f);
        f1 *= f1;
        f1 *= f1;
        float f3 = (1f + f1 * 0.4f) * f2;
        float f4 = (1f + f1 * 0.1f) / f2;
        GlStateManager.scale(f3, f4, f3);
    }

    public BlazeRenderer(EntityRenderDispatcher renderManagerIn) {
        super(renderManagerIn, new BlazeModel(), 0.5f);
        addLayer(new PowerOverlayLayer(this));
    }
}
