/*
 * Renders a Cow with whatever model and shadow size the caller passes, always using one fixed
 * texture. The Entity overload casts to Cow, so any other entity type throws ClassCastException.
 */
package unnamed;

public class SquidRenderer extends FishingLineRenderer {
    private static final ResourceLocation SQUID_TEXTURE = new ResourceLocation(BlockStrings.strings[0x2fa & 0x13ba]);

    @Override
    protected ResourceLocation getEntityTexture(Entity entity) {
        return getEntityTexture((Cow) entity);
    }

    public SquidRenderer(EntityRenderDispatcher renderManagerIn, BaseModel modelBaseIn, float shadowSizeIn) {
        super(renderManagerIn, modelBaseIn, shadowSizeIn);
    }

    protected ResourceLocation getEntityTexture(Cow squidEntity) {
        return SQUID_TEXTURE;
    }
}
