/*
 * Draws the DragonEntity's main model again with an additive texture at full-bright lightmap
 * coordinates. An equal depth test keeps it only on surfaces the body already drew. Blending,
 * alpha and the depth function are restored afterward.
 */
package unnamed;

public class LightmapOverlayLayer implements Renderer {
   private final BoatRenderer renderer;
   private static final ResourceLocation lightmapTexture = new ResourceLocation(StringTable3.strings[0x1675 & 0x176]);

   @Override
   public boolean isTranslucent() {
      return false;
   }

   @Override
   public void renderLayer(final LivingEntity entity, final float limbAngle, final float limbDistance, final float tickDelta, final float customAngle, final float headYaw, final float headPitch, final float scale) {
      // The entity must be a DragonEntity, or this cast throws ClassCastException.
      this.renderLightmap((DragonEntity)entity, limbAngle, limbDistance, tickDelta, customAngle, headYaw, headPitch, scale);
   }

   public void renderLightmap(final DragonEntity boatEntity, final float limbAngle, final float limbDistance, final float tickDelta, final float customAngle, final float headYaw, final float headPitch, final float scale) {
      this.renderer.bindTexture(LightmapOverlayLayer.lightmapTexture);
      GlStateManager.enableBlend();
      GlStateManager.disableAlpha();
      GlStateManager.blendFunc(1, 1);
      GlStateManager.disableLighting();
      // GL_EQUAL keeps the overlay on pixels at the body's exact depth; GL_LEQUAL is restored at
      // the end.
      GlStateManager.depthFunc(514);
      // full-bright lightmap coordinates
      final int lightmap = 61680;
      // 61680 % 65536 = 61680 and 61680 / 65536 = 0, giving full-bright coordinates (61680, 0).
      final int lightmapU = lightmap % 65536;
      final int lightmapV = lightmap / 65536;
      RenderHelper.multiTexCoord2f(RenderHelper.texture1Enum, lightmapU / 1.0f, lightmapV / 1.0f);
      GlStateManager.enableLighting();
      GlStateManager.color(1.0f, 1.0f, 1.0f, 1.0f);
      if (DisplayManager.isShaderPackLoaded()) {
         Shaders.beginGlowingEyes();
      }
      this.renderer.getMainModel().render(boatEntity, limbAngle, limbDistance, customAngle, headYaw, headPitch, scale);
      if (DisplayManager.isShaderPackLoaded()) {
         Shaders.endGlowingEyes();
      }
      this.renderer.applyLightmap(boatEntity, tickDelta);
      GlStateManager.disableBlend();
      GlStateManager.enableAlpha();
      GlStateManager.depthFunc(515);
   }

   public LightmapOverlayLayer(final BoatRenderer boatRenderer) {
      this.renderer = boatRenderer;
   }
}
