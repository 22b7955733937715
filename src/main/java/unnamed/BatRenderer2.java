/*
 * Draws FowlEntity instances, which the dispatcher registers here, with the model and shadow size
 * passed in, adds an OverlayRenderer layer, and always resolves the same fixed texture.
 */
package unnamed;

public class BatRenderer2 extends FishingLineRenderer
{
    private static final ResourceLocation defaultTexture = new ResourceLocation(KeyPool.strings[~0x6d20 & 0x6d9]);

    public BatRenderer2(EntityRenderDispatcher dispatcher, BaseModel model, float shadowSize)
    {
        super(dispatcher, model, shadowSize);
        this.addLayer(new OverlayRenderer(this));
    }

    protected ResourceLocation getTexture(FowlEntity entity)
    {
        return defaultTexture;
    }

    /**
     * The cast means any entity other than a FowlEntity fails with ClassCastException.
     */
    @Override
    protected ResourceLocation getEntityTexture(Entity entity)
    {
        return this.getTexture((FowlEntity) entity);
    }
}
