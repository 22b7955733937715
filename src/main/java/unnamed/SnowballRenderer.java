package unnamed;

/**
 * Draws a thrown item (snowball, egg, pearl, bottle, firework) as its item icon facing the camera.
 */
public class SnowballRenderer<T extends Entity> extends Render<T> {
    protected final Item item;
    private final MobRenderer itemRenderer;

    public SnowballRenderer(EntityRenderDispatcher renderManager, Item item, MobRenderer itemRenderer) {
        super(renderManager);
        this.item = item;
        this.itemRenderer = itemRenderer;
    }

    @Override
    public void doRender(T entity, double x, double y, double z, float entityYaw, float partialTicks) {
        GlStateManager.pushMatrix();
        GlStateManager.translate((float) x, (float) y, (float) z);
        GlStateManager.enableRescaleNormal();
        GlStateManager.scale(0.5F, 0.5F, 0.5F);
        GlStateManager.rotate(-this.renderManager.rotationYaw, 0.0F, 1.0F, 0.0F);
        GlStateManager.rotate(this.renderManager.rotationPitch, 1.0F, 0.0F, 0.0F);
        this.bindTexture(TextureAtlas.LOCATION);
        this.itemRenderer.renderPass(this.getStack(entity), DisplayContext.GROUND);
        GlStateManager.disableRescaleNormal();
        GlStateManager.popMatrix();
        super.doRender(entity, x, y, z, entityYaw, partialTicks);
    }

    protected ItemStack getStack(T entity) {
        return new ItemStack(this.item, 1, 0);
    }

    @Override
    protected ResourceLocation getEntityTexture(Entity entity) {
        return TextureAtlas.LOCATION;
    }
}
