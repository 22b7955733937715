/*
 * Draws the main model a second time with a fixed texture, fixed lightmap coordinates and additive
 * blending, with lighting and the alpha test turned off. Afterwards it sets the lightmap back to
 * the entity's own brightness, calls applyLightmap, and turns lighting and alpha back on. When a
 * shader pack is loaded, the glowing-eyes begin and end calls wrap the draw.
 */
package unnamed;

import org.lwjgl.opengl.GL11;

public class LightmapLayer implements Renderer {

    private static final ResourceLocation lightmapLocation = new ResourceLocation(ClientStringTable.strings[0x7f6 & 0x3fa]);
    private final LivingEntityRenderer2 renderer;

    public void renderLayer(Spider entity, float swing, float speed, float partialTicks, float age, float headYaw, float headPitch, float scale) {
        renderer.bindTexture(lightmapLocation);
        GlStateManager.disableLighting();
        GlStateManager.disableAlpha();
        GlStateManager.enableBlend();
        GlStateManager.blendFunc(GL11.GL_ONE, GL11.GL_ONE);
        // Invisible entities draw this pass without writing depth.
        GlStateManager.depthMask(!entity.isInvisible());
        // Worked split: 61680 % 65536 is 61680 and 61680 / 65536 is 0, which gives the coordinates
        // (61680, 0).
        int precomputed = 61680;
        int lightmapX = (precomputed) % 65536;
        int lightmapY = (precomputed) / 65536;
        RenderHelper.multiTexCoord2f(RenderHelper.texture1Enum, (float) lightmapX / 1.0f, (float) lightmapY / 1.0f);
        GlStateManager.color(1.0f, 1.0f, 1.0f, 1.0f);
        if (DisplayManager.isShaderPackLoaded()) {
            Shaders.beginGlowingEyes();
        }

        renderer.getMainModel().render(entity, swing, speed, age, headYaw, headPitch, scale);
        if (DisplayManager.isShaderPackLoaded()) {
            Shaders.endGlowingEyes();
        }
        // The packed brightness is split the same way, remainder first, to put the entity's own
        // light back.
        int precomputed2 = entity.getBrightnessForRender(partialTicks);
        int lightmapX2 = (precomputed2) % 65536;
        int lightmapY2 = (precomputed2) / 65536;

        RenderHelper.multiTexCoord2f(RenderHelper.texture1Enum, lightmapX2 / 1.0f, lightmapY2 / 1.0f);
        renderer.applyLightmap(entity, partialTicks);
        GlStateManager.enableLighting();
        GlStateManager.enableAlpha();
        GlStateManager.disableBlend();
    }

    public LightmapLayer(LivingEntityRenderer2 spiderRenderer) {
        this.renderer = spiderRenderer;
    }

    @Override
    public void renderLayer(LivingEntity entity, float swing, float speed, float partialTicks, float age, float headYaw, float headPitch, float scale) {
        // Throws ClassCastException for any entity that is not a Spider.
        renderLayer((Spider) entity, swing, speed, partialTicks, age, headYaw, headPitch, scale);
    }

    @Override
    public boolean isTranslucent() {
        return false;
    }
}
