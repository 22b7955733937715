package unnamed;

import org.lwjgl.opengl.GL11;

/**
 * Draws lit TNT as the TNT block that swells just before it explodes and flashes white every other
 * eight ticks.
 */
public class PrimedTntRenderer extends Render {
    public PrimedTntRenderer(EntityRenderDispatcher renderManager) {
        super(renderManager);
        this.shadowSize = 0.5F;
    }

    @Override
    public void doRender(Entity entity, double x, double y, double z, float entityYaw, float partialTicks) {
        PrimedTnt tnt = (PrimedTnt) entity;
        BlockRenderManager blocks = GameClient.getInstance().getBlockRenderManager();
        GlStateManager.pushMatrix();
        GlStateManager.translate((float) x, (float) y + 0.5F, (float) z);
        float left = (float) tnt.fuse - partialTicks + 1.0F;
        if (left < 10.0F) {
            float swell = 1.0F - left / 10.0F;
            swell = MathHelper.clamp(swell, 0.0F, 1.0F);
            swell *= swell;
            swell *= swell;
            float scale = 1.0F + swell * 0.3F;
            GlStateManager.scale(scale, scale, scale);
        }

        float brightness = (1.0F - (left / 100.0F)) * 0.8F;
        this.bindTexture(TextureAtlas.LOCATION);
        GlStateManager.translate(-0.5F, -0.5F, 0.5F);
        BlockState2 state = Blocks.tnt.getItemBlock();
        blocks.renderBlockEffect(state, tnt.getBrightness(partialTicks));
        GlStateManager.translate(0.0F, 0.0F, 1.0F);
        if (tnt.fuse / 5 % 2 == 0) {
            // The white flash: the block again, untextured and additive.
            GlStateManager.disableTexture2D();
            GlStateManager.disableLighting();
            GlStateManager.enableBlend();
            GlStateManager.blendFunc(770, 772);
            GlStateManager.color(1.0F, 1.0F, 1.0F, brightness);
            GL11.glPolygonOffset(-3.0F, -3.0F);
            GL11.glEnable(GL11.GL_POLYGON_OFFSET_FILL);
            blocks.renderBlockEffect(state, 1.0F);
            GL11.glPolygonOffset(0.0F, 0.0F);
            GL11.glDisable(GL11.GL_POLYGON_OFFSET_FILL);
            GlStateManager.color(1.0F, 1.0F, 1.0F, 1.0F);
            GlStateManager.disableBlend();
            GlStateManager.enableLighting();
            GlStateManager.enableTexture2D();
        }

        GlStateManager.popMatrix();
        super.doRender(entity, x, y, z, entityYaw, partialTicks);
    }

    @Override
    protected ResourceLocation getEntityTexture(Entity entity) {
        return TextureAtlas.LOCATION;
    }
}
