/*
 * Overlays a scrolling energy texture on an EntityWither while isHalfHealth is true. The texture
 * matrix is offset by time, and a copy of the main model is drawn with additive blending at half
 * colour. The texture matrix is then reset, blending is turned off and lighting is turned back on.
 */
package unnamed;

import org.lwjgl.opengl.GL11;

public class PulsingEnergyLayer implements Renderer {

    private static final ResourceLocation energyLocation = new ResourceLocation(StringTable2.strings[0x1eee & 0x40e3]);
    private final ModelWingedCreature energyModel = new ModelWingedCreature(0.5F);
    private final EntityScaleRenderer renderer;

    @Override
    public boolean isTranslucent() {
        return false;
    }

    public void renderLayer(EntityWither entity, float swing, float speed, float partialTicks, float age, float headYaw, float headPitch, float scale) {
        if (entity.isHalfHealth()) {
            GlStateManager.depthMask(!entity.isInvisible());
            renderer.bindTexture(energyLocation);
            GlStateManager.matrixMode(GL11.GL_TEXTURE);
            GlStateManager.loadIdentity();
            // Example: at time 100 the vertical offset is 100 * 0.01 = 1.0 and keeps growing,
            // while the horizontal offset is three times MathHelper.sin of time * 0.02.
            float time = entity.ticksExisted + partialTicks;
            GlStateManager.translate(MathHelper.sin(time * 0.02F) * 3.0F, time * 0.01F, 0.0F);
            // Switching back sends the model transforms below to the modelview matrix, not the
            // texture matrix.
            GlStateManager.matrixMode(GL11.GL_MODELVIEW);
            GlStateManager.disableLighting();
            float f = 0.5F;
            GlStateManager.color(f, f, f, 1.0F);
            GlStateManager.enableBlend();
            GlStateManager.blendFunc(GL11.GL_ONE, GL11.GL_ONE);
            this.energyModel.setLivingAnimations(entity, swing, speed, partialTicks);
            this.energyModel.copyFrom(this.renderer.getMainModel());
            this.energyModel.render(entity, swing, speed, age, headYaw, headPitch, scale);
            // Resetting the texture matrix keeps the scroll from carrying into later draws.
            GlStateManager.matrixMode(GL11.GL_TEXTURE);
            GlStateManager.loadIdentity();
            GlStateManager.matrixMode(GL11.GL_MODELVIEW);
            GlStateManager.disableBlend();
            GlStateManager.enableLighting();
        }
    }

    public PulsingEnergyLayer(EntityScaleRenderer renderer) {
        this.renderer = renderer;
    }

    @Override
    public void renderLayer(LivingEntity entity, float swing, float speed, float partialTicks, float age, float headYaw, float headPitch, float scale) {
        // Throws ClassCastException for any entity that is not an EntityWither.
        renderLayer((EntityWither) entity, swing, speed, partialTicks, age, headYaw, headPitch, scale);
    }
}
