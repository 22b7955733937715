/*
 * Renders a Chicken with the model and shadow size passed in. It supplies one fixed texture and
 * replaces the value returned by interpolateRotation with an angle driven by the wing fields.
 */
package unnamed;

public class BatRenderer extends FishingLineRenderer {
    private static final ResourceLocation BAT_TEXTURE = new ResourceLocation(StringTable2.strings[~0x7df9 & 0x228b]);

    /**
     * Both the flap phase and the amplitude are interpolated by partialTicks, and the method
     * returns (sin(phase) + 1) * amplitude. The result therefore lies between 0 and twice the
     * amplitude; for example, phase 0 with amplitude 2 gives 2.
     */
    protected float getWingAngle(Chicken bat, float partialTicks) {
        float f1 = (bat.prevWingFlap + (bat.wingFlapTick - bat.prevWingFlap) * partialTicks);
        float f2 = (bat.prevWingAngle + (bat.wingFlap - bat.prevWingAngle) * partialTicks);
        return (MathHelper.sin(f1) + 1f) * f2;
    }

    public BatRenderer(EntityRenderDispatcher renderManagerIn, BaseModel baseModel, float size) {
        super(renderManagerIn, baseModel, size);
    }

    protected ResourceLocation getEntityTexture(Chicken bat) {
        return BAT_TEXTURE;
    }

    @Override
    protected float interpolateRotation(LivingEntity bat, float partialTicks) {
        return getWingAngle((Chicken) bat, partialTicks);
    }

    @Override
    protected ResourceLocation getEntityTexture(Entity entity) {
        return getEntityTexture((Chicken) entity);
    }
}
