/*
 * Renders a RowBoat with a MinecartModel. renderMinecart lifts it 0.25, turns it by 180 -
 * entityYaw, rocks it while hurt, mirrors it and draws the model. The base Render.doRender runs
 * after the matrix is popped.
 */
package unnamed;

public class MinecartRenderer extends Render {
    private static final ResourceLocation MINECART_TEXTURE = new ResourceLocation(StringTable5.strings[0x2dc & 0x274]);
    protected BaseModel minecartModel;

    protected ResourceLocation getEntityTexture(RowBoat minecartEntity) {
        return MINECART_TEXTURE;
    }

    @Override
    protected ResourceLocation getEntityTexture(Entity entity) {
        return getEntityTexture((RowBoat) entity);
    }

    public MinecartRenderer(EntityRenderDispatcher renderManagerIn) {
        super(renderManagerIn);
        minecartModel = new MinecartModel();
        shadowSize = 0.5f;
    }

    @Override
    public void doRender(Entity entity, double x, double y, double z, float entityYaw, float partialTicks) {
        renderMinecart((RowBoat) entity, x, y, z, entityYaw, partialTicks);
    }

    public void renderMinecart(RowBoat entity, double x, double y, double z, float entityYaw, float partialTicks) {
        GlStateManager.pushMatrix();
        GlStateManager.translate(((float) (x)), ((float) (y)) + 0.25f, ((float) (z)));
        GlStateManager.rotate(180f - entityYaw, 0f, 1f, 0f);
        // Hurt time and damage are both stepped back by partialTicks, and damage is floored at 0.
        // The rock applies only while f2 > 0; for example, f2 = 2, f3 = 10 and direction 1 give
        // sin(2) * 2 * 10 / 10, about 1.82 degrees about X.
        float f2 = entity.getHurtTime() - partialTicks;
        float f3 = entity.getDamageTaken() - partialTicks;

        if (f3 < 0f) {
            f3 = 0f;
        }

        if (f2 > 0f) {
            GlStateManager.rotate(MathHelper.sin(f2) * f2 * f3 / 10f * entity.getHurtDirection(), 1f, 0f, 0f);
        }

        float f4 = 0.75f;
        GlStateManager.scale(f4, f4, f4);
        GlStateManager.scale(1f / f4, 1f / f4, 1f / f4);
        tryBindTexture(entity);
        // X and Y are mirrored after the texture is bound, and the model then draws at 0.0625 per
        // model unit.
        GlStateManager.scale(-1f, -1f, 1f);
        minecartModel.render(entity, 0f, 0f, -0.1f, 0f, 0f, 0.0625f);
        GlStateManager.popMatrix();
        super.doRender(entity, x, y, z, entityYaw, partialTicks);
    }
}
