package unnamed;

/**
 * The red mushrooms growing on a grown mooshroom: two on its back and one on its head.
 */
public class ItemLayerRenderer implements Renderer<MushroomCow> {
    private final CreeperRenderer2 renderer;

    public ItemLayerRenderer(CreeperRenderer2 renderer) {
        this.renderer = renderer;
    }

    @Override
    public void renderLayer(MushroomCow cow, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
        if (this.renderer.getMainModel().isChild || cow.isInvisible()) {
            return;
        }

        BlockRenderManager blocks = GameClient.getInstance().getBlockRenderManager();
        BlockState2 mushroom = Blocks.redMushroom.getItemBlock();
        this.renderer.bindTexture(TextureAtlas.LOCATION);
        GlStateManager.enableCull();
        GlStateManager.cullFace(1028);
        GlStateManager.pushMatrix();
        GlStateManager.scale(1.0F, -1.0F, 1.0F);
        // Two on the back, one a little behind the other.
        GlStateManager.pushMatrix();
        GlStateManager.translate(0.2F, 0.35F, 0.5F);
        GlStateManager.rotate(42.0F, 0.0F, 1.0F, 0.0F);
        GlStateManager.translate(-0.5F, -0.5F, 0.5F);
        blocks.renderBlockEffect(mushroom, 1.0F);
        GlStateManager.popMatrix();
        GlStateManager.pushMatrix();
        GlStateManager.translate(0.2F, 0.35F, -0.1F);
        GlStateManager.rotate(-48.0F, 0.0F, 1.0F, 0.0F);
        GlStateManager.translate(-0.5F, -0.5F, 0.5F);
        blocks.renderBlockEffect(mushroom, 1.0F);
        GlStateManager.popMatrix();
        GlStateManager.popMatrix();
        // One on the head, moving with it.
        GlStateManager.pushMatrix();
        ((ModelCow)this.renderer.getMainModel()).head.postRender(0.0625F);
        GlStateManager.scale(1.0F, -1.0F, 1.0F);
        GlStateManager.translate(0.0F, 0.7F, -0.2F);
        GlStateManager.rotate(12.0F, 0.0F, 1.0F, 0.0F);
        GlStateManager.translate(-0.5F, -0.5F, 0.5F);
        blocks.renderBlockEffect(mushroom, 1.0F);
        GlStateManager.popMatrix();
        GlStateManager.cullFace(1029);
        GlStateManager.disableCull();
    }

    @Override
    public boolean isTranslucent() {
        return true;
    }
}
