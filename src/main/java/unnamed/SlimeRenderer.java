/*
 * Renders the magma cube with a fixed texture and a 0.25 shadow, scaling it every frame by its
 * size and interpolated squish.
 */
package unnamed;

public class SlimeRenderer extends FishingLineRenderer<MagmaCube> {

    private static final ResourceLocation texture = new ResourceLocation(ContainerKeys.strings[0x2D7 & 0x16C7]);

    public SlimeRenderer(EntityRenderDispatcher renderManagerIn) {
        super(renderManagerIn, new SlimeModel(), 0.25F);
    }

    @Override
    protected void preRenderCallback(LivingEntity ac, float ticks) {
        MagmaCube slime = (MagmaCube)ac;
        this.applySquash(slime, ticks);
    }

    /**
     * Example: size 2 and squish 0.5 give f 0.25 and f1 0.8, so x and z scale by 1.6 and y by 2.5;
     * zero squish scales every axis by the size.
     */
    protected void applySquash(MagmaCube slime, float partialTickTime) {
        int i = slime.getSize();
        float f = (slime.oSquish + (slime.squish - slime.oSquish) * partialTickTime) / ((float)i * 0.5F + 1.0F);
        float f1 = 1.0F / (f + 1.0F);
        float f2 = (float)i;
        GlStateManager.scale(f1 * f2, 1.0F / f1 * f2, f1 * f2);
    }

    protected ResourceLocation getTexture(MagmaCube entity) {
        return texture;
    }

    @Override
    protected ResourceLocation getEntityTexture(Entity entity) {
        return this.getTexture((MagmaCube)entity);
    }
}
