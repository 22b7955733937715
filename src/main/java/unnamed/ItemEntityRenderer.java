package unnamed;

import java.util.Random;

/**
 * Draws dropped items: the stack's item model bobbing up and down and spinning, with more copies
 * for bigger stacks (up to five).
 */
public class ItemEntityRenderer extends Render {
    private final MobRenderer itemRenderer;
    private final Random random = new Random();

    public ItemEntityRenderer(EntityRenderDispatcher renderManager, MobRenderer itemRenderer) {
        super(renderManager);
        this.itemRenderer = itemRenderer;
        this.shadowSize = 0.15F;
        this.shadowOpacity = 0.75F;
    }

    @Override
    public void doRender(Entity entity, double x, double y, double z, float entityYaw, float partialTicks) {
        Container item = (Container) entity;
        ItemStack stack = item.getItem();
        if (stack == null || stack.getItem() == null) {
            return;
        }

        this.random.setSeed(187L);
        this.bindTexture(TextureAtlas.LOCATION);
        GlStateManager.enableRescaleNormal();
        GlStateManager.alphaFunc(516, 0.1F);
        GlStateManager.enableBlend();
        GlStateManager.tryBlendFuncSeparate(770, 771, 1, 0);
        GlStateManager.pushMatrix();
        float age = (float) item.ticksExisted + partialTicks;
        float bob = MathHelper.sin(age / 10.0F + item.spinAngle) * 0.1F + 0.1F;
        GlStateManager.translate((float) x, (float) y + bob + 0.25F, (float) z);
        float spin = (age / 20.0F + item.spinAngle) * 57.295776F;
        GlStateManager.rotate(spin, 0.0F, 1.0F, 0.0F);
        int copies = stack.count > 48 ? 5 : (stack.count > 32 ? 4 : (stack.count > 16 ? 3 : (stack.count > 1 ? 2 : 1)));

        for (int i = 0; i < copies; ++i) {
            GlStateManager.pushMatrix();
            if (i > 0) {
                GlStateManager.translate((this.random.nextFloat() * 2.0F - 1.0F) * 0.15F, (this.random.nextFloat() * 2.0F - 1.0F) * 0.15F, (this.random.nextFloat() * 2.0F - 1.0F) * 0.15F);
            }

            GlStateManager.scale(0.5F, 0.5F, 0.5F);
            this.itemRenderer.renderPass(stack, DisplayContext.GROUND);
            GlStateManager.popMatrix();
        }

        GlStateManager.popMatrix();
        GlStateManager.disableRescaleNormal();
        GlStateManager.disableBlend();
        super.doRender(entity, x, y, z, entityYaw, partialTicks);
    }

    @Override
    protected ResourceLocation getEntityTexture(Entity entity) {
        return TextureAtlas.LOCATION;
    }
}
