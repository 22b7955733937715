package unnamed;

/**
 * The flower an iron golem holds out in its right hand while it offers one.
 */
public class TridentRenderer implements Renderer<IronGolem> {
    private final TiltingMobRenderer renderer;

    public TridentRenderer(TiltingMobRenderer renderer) {
        this.renderer = renderer;
    }

    @Override
    public void renderLayer(IronGolem golem, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
        if (golem.getPumpkinTimer() <= 0) {
            return;
        }

        GlStateManager.enableRescaleNormal();
        GlStateManager.pushMatrix();
        ((ArrowModel)this.renderer.getMainModel()).rightArm.postRender(0.0625F);
        // From the shoulder down to the hand, the flower standing up out of the fist.
        GlStateManager.translate(-0.625F, 1.5F, -0.25F);
        GlStateManager.rotate(180.0F, 1.0F, 0.0F, 0.0F);
        GlStateManager.scale(0.75F, 0.75F, 0.75F);
        GlStateManager.translate(-0.5F, -0.5F, -0.5F);
        this.renderer.bindTexture(TextureAtlas.LOCATION);
        GameClient.getInstance().getBlockRenderManager().renderBlockEffect(Blocks.redFlower.getItemBlock(), golem.getBrightness(partialTicks));
        GlStateManager.popMatrix();
        GlStateManager.disableRescaleNormal();
    }

    @Override
    public boolean isTranslucent() {
        return false;
    }
}
