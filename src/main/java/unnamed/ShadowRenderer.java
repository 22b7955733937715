/*
 * Living-entity renderer built on an ArmorModel, with armour, held-item and skull-head layers
 * added in that order. Every entity it receives is cast to SlottedEntity, so passing any other
 * type throws ClassCastException. Name rendering, through canRenderName and isRenderable, depends
 * only on the entity's always-render-name-tag flag; the base class also requires a custom name.
 * Each entity gets the same fixed texture, and the body is turned by 180 minus yaw.
 */
package unnamed;

public class ShadowRenderer extends LivingEntityRenderer
{
    public static final ResourceLocation SHADOW_TEXTURE2 = new ResourceLocation(FallbackStrings.strings[0x397 & 0x23a7]);

    @Override
    protected ResourceLocation getEntityTexture(Entity entity) {
        return getShadowTextureFor((SlottedEntity) entity);
    }

    /**
     * Get shadow texture.
     *
     * @param slotted
     * @return Shadow texture.
     */
    protected ResourceLocation getShadowTextureFor(SlottedEntity slotted) {
        return SHADOW_TEXTURE2;
    }

    @Override
    protected boolean canRenderName(LivingEntity entity) {
        // Shares canCastShadow with isRenderable, so both checks give the same answer for an
        // entity.
        return this.canCastShadow((SlottedEntity) entity);
    }

    public ShadowRenderer(EntityRenderDispatcher renderManagerIn) {
        super(renderManagerIn, new ArmorModel(), 0.0F);
        this.addLayer(new ShadowLayer(this, this));
        this.addLayer(new HeldItemRenderer(this));
        this.addLayer(new SkullHeadLayer(this.getModel().head));
    }


    @Override
    protected boolean isRenderable(Entity entity) {
        // Unlike the base check, no custom name is required here.
        return this.canCastShadow((SlottedEntity) entity);
    }

    /**
     * Typed variant of {@link #rotateCorpse(LivingEntity, float, float, float)}.
     *
     * @param slotted
     * @param ageInTicks
     * @param yaw
     * @param partialTicks
     */
    protected void applyRotation(SlottedEntity slotted, float ageInTicks, float yaw, float partialTicks) {
        // Yaw 90 gives a 90-degree turn about Y, and yaw 0 gives 180.
        GlStateManager.rotate(180.0f - yaw, 0.0f, 1.0F, 0.0f);
    }


    public ArmorModel getModel() {
        // Must call super.getMainModel: getMainModel below calls getModel, so going through the
        // overridden method would recurse without end.
        return (ArmorModel) super.getMainModel();
    }

    /**
     * @param slotted
     * @return the entity's own flag for this check.
     */
    protected boolean canCastShadow(SlottedEntity slotted) {
        return slotted.getAlwaysRenderNameTag();
    }

    @Override
    protected void rotateCorpse(LivingEntity entity, float ageInTicks, float yaw, float partialTicks) {
        applyRotation((SlottedEntity) entity, ageInTicks, yaw, partialTicks);
    }

    @Override
    public BaseModel getMainModel() {
        return this.getModel();
    }
}
