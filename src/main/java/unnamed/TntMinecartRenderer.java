package unnamed;

import org.lwjgl.opengl.GL11;

/**
 * Draws TNT minecarts: the minecart with its TNT block, flashing white while the fuse burns.
 */
public class TntMinecartRenderer extends ItemEntityRenderer3<ExplosiveMinecart> {
    public TntMinecartRenderer(EntityRenderDispatcher dispatcher) {
        super(dispatcher);
    }

    @Override
    protected void renderItem(ExplosiveMinecart minecart, float partialTicks, BlockState2 displayTile) {
        super.renderItem(minecart, partialTicks, displayTile);
        if (minecart.isIgnited() && minecart.getFuse() / 5 % 2 == 0) {
            BlockRenderManager blocks = GameClient.getInstance().getBlockRenderManager();
            GlStateManager.disableTexture2D();
            GlStateManager.disableLighting();
            GlStateManager.enableBlend();
            GlStateManager.blendFunc(770, 772);
            GlStateManager.color(1.0F, 1.0F, 1.0F, 0.5F);
            GL11.glPolygonOffset(-3.0F, -3.0F);
            GL11.glEnable(GL11.GL_POLYGON_OFFSET_FILL);
            blocks.renderBlockEffect(displayTile, 1.0F);
            GL11.glPolygonOffset(0.0F, 0.0F);
            GL11.glDisable(GL11.GL_POLYGON_OFFSET_FILL);
            GlStateManager.color(1.0F, 1.0F, 1.0F, 1.0F);
            GlStateManager.disableBlend();
            GlStateManager.enableLighting();
            GlStateManager.enableTexture2D();
        }
    }
}
