/*
 * Renders Ocelot entities with the given model, choosing one of four textures from the entity's
 * skin number and scaling babies to 0.8 before drawing.
 */
package unnamed;

public class VillagerRenderer extends FishingLineRenderer
{
    private static final ResourceLocation defaultTexture = new ResourceLocation(TextPool.values[0x9d9 & 0x23f4]);
    private static final ResourceLocation firstVariantTexture = new ResourceLocation(TextPool.values[0x41cf & ~0x7e30]);
    private static final ResourceLocation thirdVariantTexture = new ResourceLocation(TextPool.values[~0x6e2d & 0x29d2]);
    private static final ResourceLocation secondVariantTexture = new ResourceLocation(TextPool.values[0x3d1 & 0x11d1]);

    public VillagerRenderer(EntityRenderDispatcher dispatcher, BaseModel model, float shadowSize)
    {
        super(dispatcher, model, shadowSize);
    }

    protected ResourceLocation getTexture(Ocelot animal)
    {
        // Skin 0 and any value outside 1 to 3, negatives included, give defaultTexture. Values 1,
        // 2 and 3 select the first, second and third variant.
        switch (animal.getSkin())
        {
            case 0:
            default:
                return defaultTexture;
            case 1:
                return firstVariantTexture;
            case 2:
                return secondVariantTexture;
            case 3:
                return thirdVariantTexture;
        }
    }

    protected void renderVillagerScale(Ocelot villager, float partialTicks)
    {
        // The parent callback runs first, so the 0.8 baby scale multiplies whatever transform it
        // applied.
        super.preRenderCallback(villager, partialTicks);

        if (villager.isBaby())
        {
            GlStateManager.scale(0.8F, 0.8F, 0.8F);
        }
    }

    @Override
    protected ResourceLocation getEntityTexture(Entity entity)
    {
        return this.getTexture((Ocelot) entity);
    }

    @Override
    protected void preRenderCallback(LivingEntity entity, float partialTicks)
    {
        this.renderVillagerScale((Ocelot) entity, partialTicks);
    }
}
