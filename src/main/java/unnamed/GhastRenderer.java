/*
 * Renders TimedOwnedMob instances with a ModelZombie and the MobRenderer2 arguments 0.5 and 1.0,
 * adding a HeldItemRenderer layer and a HumanoidLayer. Both texture queries resolve to one fixed
 * texture.
 */
package unnamed;

public class GhastRenderer extends MobRenderer2
{
    private static final ResourceLocation defaultTexture = new ResourceLocation(TermPool.values[0x125 & 0x65b4]);

    public GhastRenderer(EntityRenderDispatcher dispatcher)
    {
        super(dispatcher, new ModelZombie(), 0.5F, 1.0F);
        this.addLayer(new HeldItemRenderer(this));
        this.addLayer(new HumanoidLayer(this, this));
    }

    protected ResourceLocation getTexture(TimedOwnedMob mob)
    {
        return defaultTexture;
    }

    /**
     * Returns the texture exactly like getEntityTexture, and the cast requires a TimedOwnedMob.
     */
    @Override
    protected ResourceLocation canRenderName(OwnableMob mob)
    {
        return this.getTexture((TimedOwnedMob) mob);
    }

    @Override
    protected ResourceLocation getEntityTexture(Entity entity)
    {
        return this.getTexture((TimedOwnedMob) entity);
    }
}
