package unnamed;

/**
 * Draws the item a biped mob holds, in its hand: the model is moved along with the arm and the
 * item is drawn as held in third person. Children hold it at half size.
 */
public class HeldItemRenderer implements Renderer<LivingEntity> {
    private final LivingEntityRenderer renderer;

    public HeldItemRenderer(LivingEntityRenderer renderer) {
        this.renderer = renderer;
    }

    @Override
    public void renderLayer(LivingEntity entity, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
        ItemStack stack = entity.getHeldItem();
        if (stack == null) {
            return;
        }

        GlStateManager.pushMatrix();
        if (this.renderer.getMainModel().isChild) {
            // Moves the item down to the smaller body and halves it.
            GlStateManager.translate(0.0F, 0.625F, 0.0F);
            GlStateManager.rotate(-20.0F, -1.0F, 0.0F, 0.0F);
            GlStateManager.scale(0.5F, 0.5F, 0.5F);
        }

        ((BipedModel) this.renderer.getMainModel()).postRender(0.0625F);
        // From the shoulder pivot down to the hand.
        GlStateManager.translate(-0.0625F, 0.4375F, 0.0625F);
        if (entity.isSneaking()) {
            GlStateManager.translate(0.0F, 0.203125F, 0.0F);
        }

        this.renderer.onPostRender();

        GameClient.getInstance().getMobRenderer().renderHeldItem(stack, entity, DisplayContext.THIRD_PERSON);
        GlStateManager.popMatrix();
    }

    @Override
    public boolean isTranslucent() {
        return false;
    }
}
