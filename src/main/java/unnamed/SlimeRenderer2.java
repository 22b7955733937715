/*
 * Renders a Blaze with a TentacleModel and a 0.5 shadow, returning one fixed texture for every
 * entity. All other drawing is inherited from FishingLineRenderer.
 */
package unnamed;

public class SlimeRenderer2 extends FishingLineRenderer {
    private static final ResourceLocation SLIME_TEXTURE = new ResourceLocation(StringTable4.strings[0x36f & ~0x6810]);

    protected ResourceLocation getEntityTexture(Blaze slimeEntity) {
        return SLIME_TEXTURE;
    }

    @Override
    protected ResourceLocation getEntityTexture(Entity entity) {
        return getEntityTexture((Blaze) entity);
    }

    public SlimeRenderer2(EntityRenderDispatcher renderManagerIn) {
        super(renderManagerIn, new TentacleModel(), 0.5f);
    }
}
