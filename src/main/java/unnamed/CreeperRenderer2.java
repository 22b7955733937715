/*
 * Draws MushroomCow instances, which the dispatcher registers here, with the model and shadow size
 * passed in, adds an ItemLayerRenderer layer, and always resolves one fixed texture.
 */
package unnamed;

public class CreeperRenderer2 extends FishingLineRenderer
{
    private static final ResourceLocation defaultTexture = new ResourceLocation(TextPool.values[0x4359 & ~0x4c22]);

    public CreeperRenderer2(EntityRenderDispatcher dispatcher, BaseModel model, float shadowSize)
    {
        super(dispatcher, model, shadowSize);
        this.addLayer(new ItemLayerRenderer(this));
    }

    protected ResourceLocation getTexture(MushroomCow cow)
    {
        return defaultTexture;
    }

    /**
     * The cast means any entity other than a MushroomCow fails with ClassCastException.
     */
    @Override
    protected ResourceLocation getEntityTexture(Entity entity)
    {
        return this.getTexture((MushroomCow) entity);
    }
}
