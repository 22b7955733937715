/*
 * Renders OwnableMob subclasses with a BipedModel. It adds a SkullHeadLayer tied to the model's
 * head and, through the three-argument constructor, a HeldItemRenderer layer. Every entity gets
 * the same texture.
 */
package unnamed;

public class MobRenderer2<T extends OwnableMob> extends FishingLineRenderer {
    protected float renderScale;
    private static final ResourceLocation TEXTURE = new ResourceLocation(StringTable2.strings[0x64f9 & 0x2fa]);

    @Override
    public void onPostRender() {
        GlStateManager.translate(0f, 0.1875f, 0f);
    }

    protected BipedModel model;

    public MobRenderer2(EntityRenderDispatcher renderManagerIn, BipedModel modelBaseIn, float shadowSizeIn) {
        // Chains to the four-argument constructor with scale 1, so the skull layer is added before
        // the held-item layer.
        this(renderManagerIn, modelBaseIn, shadowSizeIn, 1f);
        addLayer(new HeldItemRenderer(this));
    }

    public MobRenderer2(EntityRenderDispatcher renderManagerIn, BipedModel model, float shadowSize, float renderScaleIn) {
        super(renderManagerIn, model, shadowSize);
        this.model = model;
        renderScale = renderScaleIn;
        addLayer(new SkullHeadLayer(model.head));
    }

    protected ResourceLocation canRenderName(T ratEntity) {
        return TEXTURE;
    }

    @Override
    protected ResourceLocation getEntityTexture(Entity entity) {
        // The cast to T is unchecked, so only the OwnableMob cast is enforced at run time.
        return canRenderName((T) (OwnableMob) entity);
    }
}
