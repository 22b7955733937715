package unnamed;

/**
 * The block an enderman carries, held in front of its body between the raised arms and lit by
 * the light at the enderman.
 */
public class ItemModelRenderer implements Renderer<TeleportingMonster> {
    private final CreeperRenderer renderer;

    public ItemModelRenderer(CreeperRenderer renderer) {
        this.renderer = renderer;
    }

    @Override
    public void renderLayer(TeleportingMonster enderman, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
        BlockState2 carried = enderman.getCarriedBlock();

        if (carried == null || carried.getBlock().getMaterial() == Material.AIR) {
            return;
        }

        GlStateManager.enableRescaleNormal();
        GlStateManager.pushMatrix();
        GlStateManager.translate(0.0F, 0.6875F, -0.75F);
        GlStateManager.rotate(20.0F, 1.0F, 0.0F, 0.0F);
        GlStateManager.rotate(45.0F, 0.0F, 1.0F, 0.0F);
        GlStateManager.translate(0.25F, 0.1875F, 0.25F);
        GlStateManager.scale(-0.5F, -0.5F, 0.5F);
        int light = enderman.getBrightnessForRender(partialTicks);
        RenderHelper.multiTexCoord2f(RenderHelper.texture1Enum, (float)(light % 65536), (float)(light / 65536));
        GlStateManager.color(1.0F, 1.0F, 1.0F, 1.0F);
        this.renderer.bindTexture(TextureAtlas.LOCATION);
        GameClient.getInstance().getBlockRenderManager().renderBlockEffect(carried, 1.0F);
        GlStateManager.popMatrix();
        GlStateManager.disableRescaleNormal();
    }

    @Override
    public boolean isTranslucent() {
        return false;
    }
}
